/*
 * Shows a paged list of notices. loadNotices posts the current page number with token params and
 * appends the returned rows to notices, the list that backs the adapter. Pull-to-refresh resets
 * the page to 1 and empties the list before loading again, while load-more advances the page. Each
 * row shows the title, the time, a read or unread label, and the content with its HTML tags
 * stripped. Tapping a row opens NoticeDetailActivity with that notice's id.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.request.PostRequest;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.NoticeListBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.view.SDAdaptiveTextView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class NoticeListActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Pages start at 1; this holds the page number that the next request sends.
     */
    int page = 1;
    /**
     * The adapter reads this list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    List<NoticeListBean.NoticeListDetail> notices = new ArrayList<>();
    private com.zhy.adapter.abslistview.CommonAdapter<NoticeListBean.NoticeListDetail> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_listview;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "公告列表");

        adapter = new com.zhy.adapter.abslistview.CommonAdapter<NoticeListBean.NoticeListDetail>(this, R.layout.item_notice, notices) {
            @Override
            protected void convert(ViewHolder viewHolder, NoticeListBean.NoticeListDetail item, int position) {
                viewHolder.setText(R.id.title, item.getTitle());
                viewHolder.setText(R.id.time, item.getCreate_time());
                // TextUtils.equals accepts null, so a missing flag or any value other than "1"
                // shows as unread in the main color.
                if (TextUtils.equals(item.getIs_read(), "1")) {
                    viewHolder.setText(R.id.status, "已读");
                    viewHolder.setTextColorRes(R.id.status, R.color.gray);
                } else {
                    viewHolder.setText(R.id.status, "未读");
                    viewHolder.setTextColorRes(R.id.status, R.color.main_color);
                }
                SDAdaptiveTextView textView = viewHolder.getView(R.id.content);
                // stripHtml needs non-null content, because Pattern.matcher throws
                // NullPointerException on null.
                textView.setText(stripHtml(item.getContent()));
            }
        };
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        // The first page loads before the refresh listener is attached, so this initial load does
        // not go through onRefresh.
        loadNotices();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and is not rolled back on error, so the
                // next load-more asks for the page after it.
                page++;
                loadNotices();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clears the list and notifies the adapter before the request, so old rows
                // disappear at once and page 1 rebuilds the list.
                notices.clear();
                adapter.notifyDataSetChanged();
                loadNotices();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                // position indexes notices directly, which holds because no header views are added
                // to this ListView.
                intent.putExtra("id", notices.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void loadNotices() {
        ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.getnoticelist).params(ParamsAddSystemInfo.getToken(this)).params("page", page))
                .execute(new FFCallback<GenericEntity<NoticeListBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<NoticeListBean>> response) {
                        // Rows are appended only for code 1000; with any other code the list stays
                        // as it was.
                        if (response.body().getCode() == 1000) {
                            notices.addAll(response.body().getResult().getRows());
                        }
                        // Notifies the adapter and stops both indicators whatever the code,
                        // because one callback serves both refresh and load-more.
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<GenericEntity<NoticeListBean>> response) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * "a<BR/>b<p>c</p>" gives "a\nbc". Only the exact "<br/>" form becomes a newline, so "a<br>b"
     * gives "ab". Entities such as "&amp;" are left as they are.
     */
    private String stripHtml(String htmlStr) {
//      换行标签替换为换行符
        Pattern p_enter = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE);
        // The newline replacement must run before the general tag removal, or the tag pattern
        // would delete "<br/>" and leave no line break.
        Matcher m_enter = p_enter.matcher(htmlStr);
        htmlStr = m_enter.replaceAll("\n");
//      定义HTML标签的正则表达式
        String regEx_script = "<[^>]+>";
        // CASE_INSENSITIVE changes nothing here, because the pattern contains no letters.
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤HTML标签
        return htmlStr;
    }
}
