/*
 * Handles taps on an order row's comment button. When the adapter's status is "2" it asks
 * UQIOnLineDatabaseA for the return-reason list, and the reply goes to this listener's
 * ReasonListHandler. Otherwise it opens CommentActivity for the order.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.modules.activity.CommentActivity;

class OrderCommentClickListener implements View.OnClickListener {

    /**
     * One reply handler per listener, so replies stay tied to this row's position and entity.
     */
    Handler reasonHandler;
    final ReturnGoodsOrderAdapter adapter;
    final int position;
    final OrdersEntity entity;

    OrderCommentClickListener(ReturnGoodsOrderAdapter adapter, int position, OrdersEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
        reasonHandler = new ReasonListHandler(this);
    }

    @Override
    public void onClick(View v) {
        // Read from the adapter's list at click time, whereas the return path uses the entity
        // captured when the row was bound.
        OrdersEntity mOrderEndity = adapter.orders.get(position);
        if (TextUtils.equals(adapter.status, "2")) {//申请退货
            // Returns at once; the result arrives later as a message on reasonHandler.
            UQIOnLineDatabaseA.getInstance().getReturnResonList(adapter.mContext, reasonHandler);
            return;
        }
        Intent intent = new Intent(adapter.mContext, CommentActivity.class);
        intent.putExtra("store_id", mOrderEndity.getStore_id());
        intent.putExtra("orderid", mOrderEndity.getOrder_id());
        adapter.mContext.startActivity(intent);
    }
}
