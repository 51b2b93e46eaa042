/*
 * Inflates the favourites layout, finds its list view and, when online, requests page 1 of
 * favourites with size 10, passing its own handler for the reply.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

@SuppressLint("HandlerLeak")
public class ShouCangFragment extends Fragment{
	View rootView;
	ListView listView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so root layout parameters are not resolved against a
		// container.
		rootView=inflater.inflate(R.layout.fragment_shoucang, null);
		//判断网路 
		if (AppInfo.checkInternet(getActivity())) {
			// This request is sent before initView looks up the list view.
			UQIOnLineDatabaseE.getInstance().getShouCang(getActivity(), handler,1, 10);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
		initView();
		return rootView;
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
	 * that thread receives the getShouCang replies.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
		}
	};
	private void initView(){
		listView=(ListView) rootView.findViewById(R.id.shoucanglv);
		
	}
}
