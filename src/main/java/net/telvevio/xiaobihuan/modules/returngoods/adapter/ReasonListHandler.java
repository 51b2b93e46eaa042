/*
 * Receives replies to requests made by an OrderCommentClickListener and reaches back through it to
 * the adapter's list, status, context and host handler. A reason-list reply builds the order's
 * return beans and opens ReturnShopConfirmActivity2 with both lists. Other replies remove the row,
 * forward to the host or show a toast. Because it uses the no-argument Handler constructor, it
 * runs on the looper of the thread that builds it, which is the thread running getView.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopConfirmActivity2;

class ReasonListHandler extends Handler {
    final OrderCommentClickListener listener;

    ReasonListHandler(OrderCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1603: {
                // Under status "1" the row is left alone and the host is told with 3002. mHandler
                // is set only by the four-argument adapter constructor.
                if (TextUtils.equals(listener.adapter.status, "1")) {
                    listener.adapter.mHandler.sendEmptyMessage(3002);
                    return;

                } else {
                    // Removes by the position captured at bind time.
                    listener.adapter.orders.remove(listener.position);
                    listener.adapter.notifyDataSetChanged();
                }
            }
            break;
            case 1020:

                // msg.obj is expected to hold the reason list; it is passed on unchanged as
                // "list2".
                List<RetureGoodsBean.ReasonList> lst = (List<RetureGoodsBean.ReasonList>) msg.obj;

                // Uses the entity captured at bind time. An empty result means no goods had a
                // positive quantity, which leads to the toast below.
                List<RetureGoodsLocalBean> list = listener.adapter.buildReturnGoodsList(listener.entity);
                if (list.size() > 0) {
                    Intent intent2 = new Intent(listener.adapter.mContext, ReturnShopConfirmActivity2.class);
                    // Both lists are cast to Serializable so they can travel as Intent extras.
                    intent2.putExtra("list1", (Serializable) list);
                    intent2.putExtra("list2", (Serializable) lst);
                    listener.adapter.mContext.startActivity(intent2);
                } else {

                    ToastUtil.showShort(listener.adapter.mContext, "订单已退货");
                }
                break;

            case 1021: {
                String mas = msg.obj.toString();
                ToastUtil.show(listener.adapter.mContext, mas);
            }

            break;
            case 1604: {
                ToastUtil.show(listener.adapter.mContext, "获取数据失败");
            }
            break;

            default:
                break;
        }
    }
}
