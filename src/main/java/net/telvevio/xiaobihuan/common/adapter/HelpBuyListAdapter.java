/*
 * Binds a list of purchase-request entries to rows that show the goods name, a status label, a
 * time, up to three thumbnails and two buttons, with kindCode choosing which buttons appear and
 * what they say. The second button starts a chat sequence. It asks the server for the group's
 * members, logs into the IM service, then opens the chat screen at once if the local group already
 * has members, or first imports the group's history. The first button is shown only when kindCode
 * is 1; it confirms, sends a cancel request and, on success, removes the entry from the list
 * shared with the caller. Progress goes to the owning screen through mHandler: 1 when a chat
 * request starts, 2 when most chat paths end, and 1802 when the last entry has been cancelled.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.c.ImDataParser;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.utils.UIUtilsREC;
import net.telvevio.xiaobihuan.modules.activity.ShowImageActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.HXMainActivity;

/**
 * 求购列表适配器
 *
 */
@SuppressLint("HandlerLeak")
public class HelpBuyListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read strings and preferences, and start activities with no extra
     * intent flags, which needs an Activity context.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so a successful cancel removes the entry from the caller's
     * list as well as from what this adapter shows.
     */
    private List<HelpBuyListEntity> list;
    /**
     * Picks one of three row layouts in getView: 1 shows both buttons, while 2 and 3 hide the
     * cancel button and differ only in the second button's label. Any other value leaves the
     * buttons and pictures as the layout inflates them.
     */
    private int kindCode;
    /**
     * The owning screen's handler. This adapter sends it 1 before a chat request, 2 when a chat
     * path finishes or fails, and 1802 with the remaining size as a string once the list is empty.
     */
    private Handler mHandler;

    private String member_id = "0";
    private String status = "0";
    private String orderId = "0";
    private int itemPosition;

    private static final int sleepTime = 2000;
    /**
     * Local message codes for the chat handler in getView. They share one switch with the server
     * result codes 2091 and 3000 to 3003, so any new code must not collide with those.
     */
    private final int GET_IM_MEMBER = 1000;
    private final int LOGIN_IM = 1010;
    private final int GET_IM_HISTORY = 1020;

    public HelpBuyListAdapter(Context context, List<HelpBuyListEntity> list, int kindCode, Handler mHandler) {
        super();
        this.mContext = context;
        this.list = list;
        this.kindCode = kindCode;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        // Reads the shared list each time, so removals made by the cancel handler show up after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the entry. After a cancel removes row 2, the row that was 3
        // reports id 2.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_help_buy_item3, null);
            viewHolder.iv_pic1 = (ImageView) convertView.findViewById(R.id.iv_pic1);
            viewHolder.iv_pic2 = (ImageView) convertView.findViewById(R.id.iv_pic2);
            viewHolder.iv_pic3 = (ImageView) convertView.findViewById(R.id.iv_pic3);
            viewHolder.tv_help_buy_info = (TextView) convertView.findViewById(R.id.tv_help_buy_info);
            viewHolder.tv_help_buy_content = (TextView) convertView.findViewById(R.id.tv_help_buy_content);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.btn_cancle = (Button) convertView.findViewById(R.id.btn_cancle);
            viewHolder.btn_sure = (Button) convertView.findViewById(R.id.btn_sure);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listeners created below capture it. Each bind installs new
        // listeners, so a recycled row always acts on the entry it now shows, not the one it
        // showed before.
        final HelpBuyListEntity entity = list.get(position);
        viewHolder.tv_help_buy_content.setText(entity.getGoods_name());
        // Caps the number of thumbnails at three and drives every picture branch below. For
        // example, five pictures give 3, two give 2, and none give 0, which shows the placeholder
        // image.
        int picSize = Math.min(entity.getPics_list().size(), 3);

        // Status "1", "2" and "3" each pick a label. Any other value sets no text, so a recycled
        // row keeps the label it had before.
        if ("1".equals(entity.getStatus())) {
            viewHolder.tv_status.setText(R.string.uqionline_pending_audit);
        } else if ("2".equals(entity.getStatus())) {
            viewHolder.tv_status.setText(R.string.uqionline_unfinished);
        } else if ("3".equals(entity.getStatus())) {
            viewHolder.tv_status.setText(R.string.uqionline_has_done);
        }
        viewHolder.tv_time.setText(entity.getUtime());
        // A new listener, with its own handler, is made on every bind. Replies to the requests it
        // starts are handled with the entity captured for this row.
        viewHolder.btn_sure.setOnClickListener(new View.OnClickListener() {
            // Created with no looper argument on the thread that runs getView, so all replies
            // below are handled on that thread and may touch views and start activities.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // Server code 2091 runs UIUtils.login with this same handler, so whatever
                        // that login sends back comes into this switch.
                        case 2091:
                            UIUtils.login(mContext, this);
                            break;
                        // First reply of the chat sequence: the member list fetched in onClick.
                        case GET_IM_MEMBER:
                            String resM = (String) msg.obj;
                            // An empty body, or one that starts with the app's request-error text,
                            // counts as failure. The user is told, and the owner gets 2 so that
                            // its progress state ends.
                            if (TextUtils.isEmpty(resM) || resM.startsWith(mContext.getString(R.string.str_request_error))) {
                                ToastUtil.show(mContext, mContext.getString(R.string.get_im_list_failed));
                                mHandler.sendEmptyMessage(2);
                                return;
                            }
                            // Only a non-empty result from the member parser moves on to the IM
                            // login. The login replies with LOGIN_IM on this handler.
                            String statusM = ImDataParser.getInstance().parseGroupMembers(resM);
                            if (!TextUtils.isEmpty(statusM)) {
                                // 登录环信账号
                                UIUtilsREC.login(mContext, this, LOGIN_IM);
                            } else {
                                ToastUtil.show(mContext, mContext.getString(R.string.get_im_list_failed));
                                mHandler.sendEmptyMessage(2);
                            }
                            break;
                        // Second step: the IM login result arrives as a string, and an empty one
                        // counts as failure.
                        case LOGIN_IM:
                            String aLoginStatus = (String) msg.obj;
                            if (TextUtils.isEmpty(aLoginStatus)) {
                                ToastUtil.show(mContext, mContext.getString(R.string.get_im_list_failed));
                                mHandler.sendEmptyMessage(2);
                                return;
                            }
                            SpUtil.putString(mContext, Constant.IM_TYPE, "");
                            // Looks up the group whose id sits in HXGROUPID. onClick wrote this
                            // row's chatroom id there just before the request, so this is the
                            // row's own group unless something else changed the preference in
                            // between.
                            EMGroup aIm = EMClient.getInstance().groupManager().getGroup(SpUtil.getString(mContext, CommDatas.HXGROUPID, ""));
                            // A group that is known locally and has at least one member opens the
                            // chat screen at once. Otherwise its history must be fetched first,
                            // and the flag is cleared.
                            if (aIm != null && aIm.getMembers() != null && aIm.getMembers().size() != 0) {
                                CommDatas.unDissoluted = true;
                                SpUtil.putString(mContext, Constant.IM_TYPE, "");
                                SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                                Intent aIntent = new Intent(mContext, HXMainActivity.class);
                                mContext.startActivity(aIntent);
                                mHandler.sendEmptyMessage(2);
                            } else {
                                // The history request replies with GET_IM_HISTORY on this same
                                // handler, which finishes the sequence.
                                UQIOnLineDatabaseREC.getInstance().getIMChatGroupHistory(mContext, handler, 1, GET_IM_HISTORY);
                                CommDatas.unDissoluted = false;
                            }
                            break;
                        // Sends 2 before any checks, so the owner's progress state ends whether
                        // the import below succeeds or not.
                        case GET_IM_HISTORY:
                            mHandler.sendEmptyMessage(2);
                            String resH = (String) msg.obj;
                            if (TextUtils.isEmpty(resH) || resH.startsWith(mContext.getString(R.string.str_request_error))) {
                                ToastUtil.show(mContext, "聊天记录同步中，请稍后重试");
                                return;
                            }
                            // The importer's result must be non-empty before the chat screen
                            // opens. Otherwise the user is told history is still syncing.
                            String statusH = ImDataParser.getInstance().importGroupHistory(mContext, resH);
                            if (TextUtils.isEmpty(statusH)) {
                                ToastUtil.show(mContext, "聊天记录同步中，请稍后重试");
                                return;
                            }
                            Intent intentH = new Intent(mContext, HXMainActivity.class);
                            SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                            mContext.startActivity(intentH);
                            // Adds this chatroom id to a comma-joined list in preferences.
                            // Starting from "" with ids a then b, it becomes ",a" and then ",a,b",
                            // so the stored value always begins with a comma.
                            String groupIdArray = SpUtil.getString(mContext, CommDatas.HXGROUPIDARRAY, "");
                            String cArray = groupIdArray + "," + entity.getChatroom_id();
                            SpUtil.putString(mContext, CommDatas.HXGROUPIDARRAY, cArray);
                            break;
                        // Server code 3000 repeats the successful-history path: it ends progress,
                        // opens the chat screen and appends the chatroom id.
                        case 3000:
                            mHandler.sendEmptyMessage(2);
                            Intent intentID = new Intent(mContext, HXMainActivity.class);
                            SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                            mContext.startActivity(intentID);
                            String groupIdArrayID = SpUtil.getString(mContext, CommDatas.HXGROUPIDARRAY, "");
                            String cArrayID = groupIdArrayID + "," + entity.getChatroom_id();
                            SpUtil.putString(mContext, CommDatas.HXGROUPIDARRAY, cArrayID);
                            break;
                        // Server code 3001 ends progress with the "history syncing" notice and
                        // opens nothing.
                        case 3001:
                            ToastUtil.show(mContext, "聊天记录同步中，请稍后重试");
                            mHandler.sendEmptyMessage(2);
                            break;
                        // Server code 3002 repeats the LOGIN_IM group check. When the group is
                        // missing or empty, it falls back to the customer-service records request
                        // instead of the group-history request.
                        case 3002:
                            SpUtil.putString(mContext, Constant.IM_TYPE, "");
                            EMGroup aImC = EMClient.getInstance().groupManager().getGroup(SpUtil.getString(mContext, CommDatas.HXGROUPID, ""));
                            if (aImC != null && aImC.getMembers() != null && aImC.getMembers().size() != 0) {
                                CommDatas.unDissoluted = true;
                                SpUtil.putString(mContext, Constant.IM_TYPE, "");
                                SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                                Intent aIntentC = new Intent(mContext, HXMainActivity.class);
                                mContext.startActivity(aIntentC);
                                mHandler.sendEmptyMessage(2);
                            } else {
                                ContactCustomerService(mContext);
                                CommDatas.unDissoluted = false;
                            }
                            break;
                        // Server code 3003 goes straight to the customer-service records request
                        // and sends nothing to mHandler here.
                        case 3003:
                            ContactCustomerService(mContext);
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // Must run before the map is built, because groupId is read back from the same
                // preference. Reordering would send the previously stored group.
                SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                Map<String, String> map = new HashMap<String, String>();
                map.put("client_type", "android");
                map.put("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
                map.put("groupId", SpUtil.getString(mContext, CommDatas.HXGROUPID, ""));
                // The request also carries the app's version name, read from the package manager
                // for this package.
                map.put("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
                map.put("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
                // Tells the owner a request is in flight before it is sent; the handler above
                // sends the matching 2.
                mHandler.sendEmptyMessage(1);
                // Starts the sequence. The reply comes back on this listener's handler with what
                // set to GET_IM_MEMBER.
                UQIOnLineDatabaseREC.getInstance().getIMMembers(handler, map, GET_IM_MEMBER);
            }

            /**
             * 联系客服
             *
             * @param context
             */
            private void ContactCustomerService(Context context) {
                // Passes this listener's handler, so the reply is handled by the switch above.
                UQIOnLineDatabaseC.getInstance().getIMChatRecords(context, handler, 1);
            }
        });

        // One config is shared by every image load in this bind. Loads are not shown at original
        // size, and a failed load shows the small default icon.
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));

        switch (kindCode) {
            // Kind 1 is the only layout with a visible cancel button and the only one that
            // attaches a cancel listener.
            case 1:
                viewHolder.btn_cancle.setVisibility(View.VISIBLE);
                viewHolder.btn_sure.setVisibility(View.VISIBLE);
                viewHolder.btn_cancle.setText(mContext.getString(R.string.uqionline_btn_cancle));
                viewHolder.btn_sure.setText(mContext.getString(R.string.uqionline_btn_kefu));

                // These fields are overwritten on every bind, so they hold the values of whichever
                // row was bound last, not of a given row.
                member_id = entity.getMember_id();
                status = kindCode + "";
                orderId = entity.getId();

                // One, two or three pictures show that many image views. More than three show the
                // first three, since picSize is capped at three.
                if (picSize > 0) {
                    // Each count sets all three visibilities, so a recycled row that showed three
                    // pictures does not keep stale ones.
                    if (picSize == 1) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.GONE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,
                                entity.getPics_list().get(0).getApic_path(), displayConfig);
                    }
                    if (picSize == 2) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,
                                entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2,
                                entity.getPics_list().get(1).getApic_path(), displayConfig);
                    }
                    if (picSize == 3) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.VISIBLE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1, entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic3, entity.getPics_list().get(2).getApic_path(), displayConfig);
                    }
                } else {
                    // With no pictures, the first view stays visible with the placeholder icon,
                    // and the other two are hidden.
                    viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    viewHolder.iv_pic2.setVisibility(View.GONE);
                    viewHolder.iv_pic3.setVisibility(View.GONE);
                    viewHolder.iv_pic1.setImageResource(R.drawable.icon_default_small);
                }

                // With pictures, tapping the first one opens the viewer on its remote path.
                if (picSize > 0) {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", entity.getPics_list().get(0).getApic_path());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // With no pictures, the placeholder still opens the viewer, but with an empty
                    // remote path.
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", "");
                            mContext.startActivity(intent);
                        }
                    });
                }

                // Reads the second picture only when tapped; the view is visible only when picSize
                // is at least 2.
                viewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(1).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                // get(2) is reached only by clicking iv_pic3, which the branches above make
                // visible only for three or more pictures.
                viewHolder.iv_pic3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(2).getApic_path());
                        mContext.startActivity(intent);
                    }
                });

                viewHolder.btn_cancle.setOnClickListener(new View.OnClickListener() {
                    // Handles the cancel request's reply on the thread that bound the row, with
                    // this row's entity captured.
                    private Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 2061:
                                    // The bound entity is removed rather than a position, so
                                    // earlier removals that shift the list do not change which
                                    // order goes.
                                    list.remove(entity);
                                    HelpBuyListAdapter.this.notifyDataSetChanged();
                                    if (list == null || list.size() == 0) {
                                        // The owner gets 1802 with the size as text, which is "0"
                                        // here, so it can react to the list becoming empty.
                                        mHandler.sendMessage(mHandler.obtainMessage(1802, list.size() + ""));
                                    }
                                    break;
                                // 2062 shows a fixed failure notice and leaves the list unchanged.
                                case 2062:
                                    ToastUtil.show(mContext, "获取数据失败");
                                    break;
                                // 2063 shows the server's message, which comes in msg.obj as a
                                // String.
                                case 2063:
                                    String res = (String) msg.obj;
                                    ToastUtil.show(mContext, res);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

                    @Override
                    public void onClick(View v) {
                        // The dialog asks for confirmation first, so no request is sent unless the
                        // user presses the positive button.
                        AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
                        builder.setTitle("提示").setMessage("确定取消？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Stops before building the request when there is no connection,
                                // so the handler gets no reply.
                                if (!AppInfo.checkInternet(mContext)) {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                    return;
                                }
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("member_id", entity.getMember_id() + "");
                                map.put("id", entity.getId());
                                // Status "4" is the value this request sends for a cancel. The
                                // member id is made a string by concatenation, so a null id is
                                // sent as "null".
                                map.put("status", "4");
                                // The reply comes back on this listener's handler as 2061, 2062 or
                                // 2063.
                                UQIOnLineDatabaseE.getInstance().getCancelOrder(mContext, handler, map);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            // The negative button does nothing beyond the dialog's own dismissal.
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        }).create();
                        builder.show();
                    }
                });
                break;
            // Kind 2 hides the cancel button and attaches no cancel listener. The second button
            // keeps the shared chat listener set above.
            case 2:
                viewHolder.btn_cancle.setVisibility(View.GONE);
                viewHolder.btn_sure.setVisibility(View.VISIBLE);

                viewHolder.btn_cancle.setText(mContext.getString(R.string.uqionline_btn_cancle));
                viewHolder.btn_sure.setText(mContext.getString(R.string.uqionline_btn_kefu));

                member_id = entity.getMember_id();
                status = kindCode + "";
                orderId = entity.getId();

                // Same picture handling as kind 1: each count sets all three visibilities and
                // loads that many thumbnails.
                if (picSize > 0) {
                    if (picSize == 1) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.GONE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,
                                entity.getPics_list().get(0).getApic_path(), displayConfig);
                    }
                    if (picSize == 2) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,
                                entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2,
                                entity.getPics_list().get(1).getApic_path(), displayConfig);
                    }
                    if (picSize == 3) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.VISIBLE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1, entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic3, entity.getPics_list().get(2).getApic_path(), displayConfig);
                    }
                } else {
                    viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    viewHolder.iv_pic2.setVisibility(View.GONE);
                    viewHolder.iv_pic3.setVisibility(View.GONE);
                    viewHolder.iv_pic1.setImageResource(R.drawable.icon_default_small);
                }

                // The first picture opens the viewer on its path, or on an empty path when there
                // are no pictures, as in kind 1.
                if (picSize > 0) {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", entity.getPics_list().get(0).getApic_path());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", "");
                            mContext.startActivity(intent);
                        }
                    });
                }

                // Reads the second and third pictures only on tap, when those views are visible.
                viewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(1).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.iv_pic3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(2).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Kind 3 differs from kind 2 only in the second button's label. Tapping it still runs
            // the same chat sequence.
            case 3:
                viewHolder.btn_cancle.setVisibility(View.GONE);
                viewHolder.btn_sure.setVisibility(View.VISIBLE);

                viewHolder.btn_cancle.setText(mContext.getString(R.string.uqionline_btn_cancle));
                viewHolder.btn_sure.setText(mContext.getString(R.string.uqionline_btn_record));

                member_id = entity.getMember_id();
                status = kindCode + "";
                orderId = entity.getId();

                // Same thumbnail rules as the other kinds, with the placeholder shown when there
                // are no pictures.
                if (picSize > 0) {
                    if (picSize == 1) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.GONE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,
                                entity.getPics_list().get(0).getApic_path(), displayConfig);
                    }
                    if (picSize == 2) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,
                                entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2,
                                entity.getPics_list().get(1).getApic_path(), displayConfig);
                    }
                    if (picSize == 3) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.VISIBLE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1, entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic3, entity.getPics_list().get(2).getApic_path(), displayConfig);
                    }
                } else {
                    viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    viewHolder.iv_pic2.setVisibility(View.GONE);
                    viewHolder.iv_pic3.setVisibility(View.GONE);
                    viewHolder.iv_pic1.setImageResource(R.drawable.icon_default_small);
                }

                // Tap handling for the three pictures matches the other kinds, including the empty
                // path for the placeholder.
                if (picSize > 0) {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", entity.getPics_list().get(0).getApic_path());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", "");
                            mContext.startActivity(intent);
                        }
                    });
                }

                viewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(1).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.iv_pic3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(2).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                break;

            // Any other kind leaves buttons, pictures and their listeners as inflated or as a
            // recycled row left them.
            default:
                break;
        }

        // The same view comes back whether it was inflated or recycled; only its contents and
        // listeners were rebound.
        return convertView;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row does not look them up again. It
     * is stored as the row's tag in getView.
     */
    private class ViewHolder {
        private TextView tv_help_buy_content, tv_status, tv_time, tv_help_buy_info;
        private Button btn_cancle, btn_sure;
        private ImageView iv_pic1, iv_pic2, iv_pic3;
    }

    float scaleWidth;// 缩放比
    float scaleHeight;// 缩放比
    int w;
    int h;
}
