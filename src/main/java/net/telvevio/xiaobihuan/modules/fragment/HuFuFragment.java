/*
 * Shows a reply list screen. onCreateView inflates the layout and, when a network is present,
 * requests data from UQIOnLineDatabaseE with the handler field as receiver, else shows a toast; it
 * then finds the ListView.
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
public class HuFuFragment extends Fragment {

    View rootView;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_huifu, null);

        if (AppInfo.checkInternet(getActivity())) {
            UQIOnLineDatabaseE.getInstance().getHuiFu(getActivity(), handler, 1, 10);
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        }

        initViews();

        return rootView;
    }

    private void initViews() {


        listView = (ListView) rootView.findViewById(R.id.huifulv);
    }

    /**
     * Created with the fragment instance, so it already exists when onCreateView passes it to
     * getHuiFu; the no-argument Handler is bound to the looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };
}
