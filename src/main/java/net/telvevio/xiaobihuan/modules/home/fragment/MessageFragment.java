package net.telvevio.xiaobihuan.modules.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.okgo.model.Response;
import com.superrtc.sdk.ALog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.MailActivity;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.NoticeListBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.home.activity.NoticeListActivity;
import net.telvevio.xiaobihuan.modules.notify.bean.NofityNumberBean;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.InviteMessgeDao;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.GroupsActivity;

import org.json.JSONException;
import org.json.JSONObject;


public class MessageFragment extends BaseFragmentByGushi {
    private static final String TAG = MessageFragment.class.getSimpleName();
    @BindView(R.id.ShopCircleView)
    ShopCircleView ShopCircleView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    //联系人变化receiver
    private BroadcastReceiver changeReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private InviteMessgeDao inviteMessgeDao;
    private ContactListener contactListener;
    private AlertDialog.Builder loadingDialog;
    private AlertDialog.Builder alertDialog;
    private static final int REQUEST_CODE = 1001;
    Unbinder unbinder3;

    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                HXHelper.getInstance().getNotifier().notify(message);
            }
            refreshUnreadCount();
            Log.e(TAG, "onMessageReceived: 收到新消息");
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    /**
     * 获取布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnreadCount();
        requestNotifyNumber();
        requestNoticeCount();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void refreshUnreadCount() {
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshMessages();
            }
        });
    }
    @Override
    protected void initViews() {
        toolbar.setTitle("消息");
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setNavigationIcon(null);
        ((AppCompatActivity)getContext()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);

        inviteMessgeDao = new InviteMessgeDao(getContext());
        CommDatas.isFromMessage = true;
        registerChangeReceiver();
        contactListener = new ContactListener();
        requestMails();
        // 站内信：最新一条，点开看全部
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MailActivity.class));
            }
        });
    }

    private void requestNotifyNumber() {
        if (!AppInfo.checkInternet(getContext())){
            ToastUtil.show(getContext(),R.string.network_is_not_connected);
            return;
        }
        showProgressDialog("");
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Observable<retrofit2.Response<NofityNumberBean>> notifyNumberObservable = RetrofitHelper.getBaseApis().getNOtifyNUmber(accessToken);
        notifyNumberObservable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<retrofit2.Response<NofityNumberBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(retrofit2.Response<NofityNumberBean> response) {
                dismissProgressDialog();
                NofityNumberBean body = response.body();
                if (body == null) {
                    ToastUtil.showShort(getContext(), "请求失败请重试!");
                    return;
                }
                ALog.e(TAG, body.toString());
                int code = body.getCode();
                String message = body.getMessage();
                if (code == 1000) {
                    NofityNumberBean.ResultBean result = body.getResult();
                    String cnt = result.getCnt();
                    Integer integer = Integer.valueOf(TextUtils.isEmpty(cnt) ? "0"  : cnt);
                    ShopCircleView.setNotifiText(integer);
                } else {
                    ToastUtil.showShort(getContext(), message);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Log.e(TAG, "onError" + e.getMessage());
                ToastUtil.showShort(getContext(), "请求失败请重试!");
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
                Log.e(TAG, "onCompleted");
            }
        });
    }

    RequestCallBack mailCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();

            try {
                String json = responseInfo.result;
                JSONObject obj = new JSONObject(json);
                int code = obj.getInt("code");
                String message1 = obj.optString("message");
                if (code == 1000) {
                    String result = obj.getString("result");
                    if (result.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    MailEntity mailEntity = gson.fromJson(result, MailEntity.class);
                    List<MailEntity.Mail> list = mailEntity.getList();
                    if (list == null || list.size() == 0) {
                        showLatestMail(null);
                        return;
                    } else {
                        MailEntity.Mail mail = list.get(0);
                        showLatestMail(mail);
                    }

                } else {
                    ToastUtil.show(getContext(), message1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(),e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            dismissProgressDialog();
            ToastUtil.show(getContext(),"网络异常，请求失败！");

        }
    };

    private void requestMails() {
        if (!AppInfo.checkInternet(getContext())){
            ToastUtil.show(getContext(),R.string.network_is_not_connected);
            return;
        }
        showProgressDialog("");
        ApiGushi.getMails(getContext(), "1", mailCallback);
    }

    private void showLatestMail(MailEntity.Mail mail) {
        if (mail != null) {
            long longCtime = CHGUtils.parseLong(mail.getCtime());
            Date date = new Date(longCtime * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            tv_msg.setText(mail.getContent());
        } else {
            if (tv_msg != null)
            tv_msg.setText("暂无通知！");
        }
    }


    @OnClick(R.id.ll_notify)
    public void notifyOnClick(){
        Navigator.openNotify(getContext());
    }

    // 监听联系人和群组变化的本地广播
    private void registerChangeReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMessages();
                refreshContacts();
                if (intent.getAction().equals("action_group_changed")
                        && EaseCommonUtils.getTopActivity(getContext()).equals(GroupsActivity.class.getName())) {
                    GroupsActivity.instance.onResume();
                }
            }
        };
        localBroadcastManager.registerReceiver(changeReceiver, intentFilter);
    }

    //创建一个广播接收者
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播后的处理逻辑
            Toast.makeText(context, "接收到自定义的广播", Toast.LENGTH_SHORT).show();
            refreshMessages();
        }
    }

    public void refreshMessages() {
    }


    public void refreshContacts() {
    }


    @Override
    public View onCreateView(LayoutInflater layInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
          View view = super.onCreateView(layInflater, viewGroup, savedInstanceState);
          unbinder3 = ButterKnife.bind(this,view);
          return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder3.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CommDatas.isFromMessage = false;

        if(loadingDialog != null) {
            loadingDialog.create().dismiss();
            loadingDialog = null;
        }
        localBroadcastManager.unregisterReceiver(changeReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @OnClick(R.id.notice_ll)
    void enterNoticeList() {
        Intent intent = new Intent(getActivity(), NoticeListActivity.class);
        startActivity(intent);
    }

    private void requestNoticeCount() {
        com.lzy.okgo.OkGo.<GenericEntity<NoticeListBean>>post(UQiAPI.getnoticelist)
                .params(ParamsAddSystemInfo.getToken(getActivity()))
                .params("page", 1)
                .execute(new FFCallback<GenericEntity<NoticeListBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<NoticeListBean>> response) {
                        if (response.body().getCode() == 1000) {
                            tv_notice.setText(response.body().getResult().getIs_read_total() + "条未读公告");
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<NoticeListBean>> response) {

                    }
                });
    }

    public class ContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(final String username) {
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ChatActivity.activityInstance != null && ChatActivity.activityInstance.toChatUsername != null &&
                            username.equals(ChatActivity.activityInstance.toChatUsername)) {
                        String st10 = getResources().getString(R.string.have_you_removed);
                        Toast.makeText(getContext(), ChatActivity.activityInstance.getToChatUsername() + st10, Toast.LENGTH_LONG)
                                .show();
                        ChatActivity.activityInstance.finish();
                    }
                }
            });
        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onFriendRequestAccepted(String username) {
        }

        @Override
        public void onFriendRequestDeclined(String username) {
        }

    }
}
