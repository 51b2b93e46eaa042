/*
 * Feeds a scrollable panel a table whose first row holds dates, whose first column holds rooms,
 * and whose other cells hold orders. Row and column counts are each one more than the room and
 * date lists to leave room for these headers, so cell (r, c) reads list indexes r-1 and c-1.
 * getItemViewType() picks the cell kind from its position, onCreateViewHolder() builds the holder
 * for that kind, and onBindViewHolder() casts and fills it. The three lists start empty, which
 * gives a 1×1 grid holding only the corner title cell, and the setters replace them whole.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.DateInfo;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.OrderInfo;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RoomInfo;

public class OrderGridAdapter extends PanelAdapter {

    /**
     * The four type values must stay distinct, because onBindViewHolder() and onCreateViewHolder() switch on them. ROOM=0, DATE=1,
     * ORDER=2, TITLE=4.
     */
    private static final int TYPE_TITLE = 4;
    private static final int TYPE_ROOM = 0;
    private static final int TYPE_DATE = TYPE_ROOM + 1;
    private static final int TYPE_ORDER = TYPE_ROOM + 2;

    private List<RoomInfo> rooms = new ArrayList<RoomInfo>();
    private List<DateInfo> dates = new ArrayList<DateInfo>();
    private List<List<OrderInfo>> orders = new ArrayList<List<OrderInfo>>();


    @Override
    public int getRowCount() {
        // One extra row for the date header: with 3 rooms the panel has 4 rows, row 0 being the
        // header.
        return rooms.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // One extra column for the room header: with 7 dates the panel has 8 columns.
        return dates.size() + 1;
    }

    /**
     * The cast in each case relies on onCreateViewHolder() having built the matching holder type for the same value
     * from getItemViewType().
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        int viewType = getItemViewType(row, column);
        switch (viewType) {
            case TYPE_ROOM:
                bindRoom(row, (RoomViewHolder) holder);
                break;
            case TYPE_DATE:
                bindDate(column, (DateViewHolder) holder);
                break;
            // The corner cell binds no data; its inflated layout shows as it is.
            case TYPE_TITLE:
                break;
            // Sharing the default branch means any value not matched above is bound as an order.
            case TYPE_ORDER:
            default:
                bindOrder(row, column, (GuestViewHolder) holder);
                break;
        }
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner is tested first, since otherwise column 0 would classify it as a room cell.
        if (column == 0 && row == 0) return TYPE_TITLE;

        if (column == 0) return TYPE_ROOM;
        if (row == 0) return TYPE_DATE;

        return TYPE_ORDER;
    }

    /**
     * The default case builds a GuestViewHolder, matching the default in onBindViewHolder() that binds an order.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ROOM: {
                return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false));
            }
            case TYPE_DATE: {
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false));
            }
            case TYPE_TITLE: {
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
            }
            case TYPE_ORDER:
            default: {
                return new GuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
            }
        }
    }


    /**
     * The parameter named row carries the panel column here, so column c shows dates.get(c-1); a
     * null entry leaves the cell's text as it was.
     */
    private void bindDate(int row, DateViewHolder dateViewHolder) {
        DateInfo dateInfo = dates.get(row - 1);
        if (dateInfo == null) {
            return;
        }
        if (row <= 0) {
            return;
        }
        dateViewHolder.dateText.setText(dateInfo.getDate());
        dateViewHolder.weekText.setText(dateInfo.getWeek());
    }

    /**
     * The parameter named column carries the panel row here, so row r shows rooms.get(r-1).
     */
    private void bindRoom(int column, RoomViewHolder roomViewHolder) {
        RoomInfo roomInfo = rooms.get(column - 1);
        if (roomInfo == null) {
            return;
        }
        if (column <= 0) {
            return;
        }
        roomViewHolder.roomNameText.setText(roomInfo.getRoomName());
    }

    /**
     * orders is indexed by room, then date: cell (2, 3) reads orders.get(1).get(2), so each inner
     * list needs an entry for every date column that gets bound.
     */
    private void bindOrder(int row, int column, GuestViewHolder guestViewHolder) {
        OrderInfo orderInfo = orders.get(row - 1).get(column - 1);
        if (orderInfo == null) {
            return;
        }
        // Only BLANK orders show the guest-name view; the other branch hides it, so a recycled
        // holder never keeps the previous cell's visibility.
        if (orderInfo.getStatus() == OrderInfo.Status.BLANK) {
            guestViewHolder.guestNameText.setVisibility(View.VISIBLE);
        } else {
            guestViewHolder.guestNameText.setVisibility(View.GONE);
        }
        guestViewHolder.itemView.setClickable(false);
    }


    /**
     * Replaces the list reference; the row count reads the new size on its next call.
     */
    public void setRooms(List<RoomInfo> rooms) {
        this.rooms = rooms;
    }

    public void setDates(List<DateInfo> dates) {
        this.dates = dates;
    }

    public void setOrders(List<List<OrderInfo>> orders) {
        this.orders = orders;
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView weekText;

        public DateViewHolder(View itemView) {
            super(itemView);
            this.dateText = (TextView) itemView.findViewById(R.id.date);
            this.weekText = (TextView) itemView.findViewById(R.id.week);
        }
    }

    private static class RoomViewHolder extends RecyclerView.ViewHolder {
        public TextView roomNameText;

        public RoomViewHolder(View itemView) {
            super(itemView);
            this.roomNameText = (TextView) itemView.findViewById(R.id.room_name);
        }
    }

    /**
     * rootView is the same view as itemView.
     */
    private static class GuestViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView guestNameText;

        public GuestViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            this.guestNameText = (TextView) itemView.findViewById(R.id.guest_name);
        }
    }

    /**
     * Holder for the corner cell; onBindViewHolder() leaves it unbound.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
