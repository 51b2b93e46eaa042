/*
 * Inflates the fabu layout and finds its list view. When the network is available it calls
 * UQIOnLineDatabaseE.getFaBu with the activity, the handler and the values 1 and 10; otherwise it
 * shows the not-connected toast. The request is made once, while the view is created.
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
public class FaBuFragment extends Fragment {
    View rootView;
    ListView listView;
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params on the layout's root element are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_fabu, null);
        if (AppInfo.checkInternet(getActivity()))
            UQIOnLineDatabaseE.getInstance().getFaBu(getActivity(), handler, 1, 10);
        else
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        initViews();
        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.fabulv);

    }


}
