/*
 * Drives the app under Robolectric through chatting with a store. From a goods' details on the
 * home tab it taps 联系店铺, checks that the chat opens on the store's IM user, sends texts and finds
 * the conversation again under my messages. Each test starts from the member's main screen through
 * the AppDriver rule. The second test first edits the rule's server store, so the app meets a
 * store with no service and then a service whose store the server does not know. The helpers find
 * a goods row, open its details and read list rows as text1|text2 strings for the assertions to
 * compare.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chat with a store: contact the shop from a goods' details, send a text, find the conversation in my messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** The level-2 member, with an IM account. */
    private static final String MEMBER = "13800000002";
    /** A goods of store 2001 on the home tab. */
    private static final String AIR_FILTER = "曼牌(MANN-FILTER)空气滤清器 C27009 丰田卡罗拉/雷凌";
    /**
     * The rule supplies the running app, its server store and the waits that every tap and poll
     * below go through.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Logs MEMBER in and fails unless the screen reached is the tabbed main page, so callers can
     * use that page's tab and list ids.
     */
    private PageActivity mainScreen() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        assertTrue(page instanceof PageActivity);
        return (PageActivity) page;
    }

    /** Opens the goods' details from the home tab and waits for them to load. */
    private GoodsDetialsActivity details(Activity page, String name) throws Exception {
        View list = page.findViewById(R.id.guessGoodsListRv);
        // The one-slot array lets the polled lambda hand out the name view it finds; the poll
        // repeats for up to 10 s until the home list shows the name.
        TextView[] item = new TextView[1];
        assertTrue(app.runUntil(() -> (item[0] = AppDriver.shownText(list, R.id.goodName, name)) != null, 10000));
        // The tap goes to the rootLayout found under the name view's parent, not to the name text
        // itself.
        AppDriver.click(((View) item[0].getParent()).findViewById(R.id.rootLayout));
        Activity detail = app.follow(10000);
        assertTrue(detail instanceof GoodsDetialsActivity);
        // The details count as loaded only when good_name_tv shows the very name that was tapped,
        // so a stale or empty header fails the wait.
        assertTrue(app.runUntil(() -> name.contentEquals(((TextView) detail.findViewById(R.id.good_name_tv)).getText()), 10000));
        return (GoodsDetialsActivity) detail;
    }

    /** The texts of a list row, as the list shows it. */
    private static String row(ListView list, int position) {
        // getView with a null convertView builds a fresh row from the adapter, so the texts can be
        // read even for rows that are not laid out.
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(position, null, list);
        // Joins the two standard text views with a bar; for example, sender 我 and text 在吗 give
        // 我|在吗.
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + "|" + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    private static String lastRow(ListView list) {
        // Returns null for an empty list, otherwise the row at count − 1; with three messages it
        // reads position 2.
        return list.getAdapter().getCount() == 0 ? null : row(list, list.getAdapter().getCount() - 1);
    }

    /** Types the text into the chat's input and taps 发送. */
    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        // Fails before the tap if the send button does not show the label 发送.
        assertNotNull(AppDriver.shownText(chat.getWindow().getDecorView(), R.id.chat_send, "发送"));
        AppDriver.click(chat.findViewById(R.id.chat_send));
    }

    @Test
    public void aTextToTheShopShowsInTheChatAndItsConversationInMyMessages() throws Exception {
        PageActivity page = mainScreen();
        GoodsDetialsActivity detail = details(page, AIR_FILTER);
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.ll_contactshop, "联系店铺"));
        AppDriver.click(detail.findViewById(R.id.ll_contactshop));
        Activity opened = app.follow(10000);
        assertTrue(String.valueOf(opened), opened instanceof ChatActivity);
        ChatActivity chat = (ChatActivity) opened;
        // The chat is keyed by the store's IM user name, s2001 for store 2001.
        assertEquals("s2001", chat.getToChatUsername());
        TextView title = chat.findViewById(R.id.chat_title);
        // The title fills in after the chat opens, so the test waits for the store's name instead
        // of reading it at once.
        assertTrue(app.runUntil(() -> "郑州恒通汽配商行".contentEquals(title.getText()), 10000));

        send(chat, "C27009 还有货吗？");
        ListView messages = chat.findViewById(R.id.chat_list);
        // The sender's own messages are labelled 我 in the first text view.
        assertEquals("我|C27009 还有货吗？", lastRow(messages));
        // A successful send must leave the input empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());

        // Finishing both screens leaves the main page on top, so the taps below act on its tabs.
        chat.finish();
        detail.finish();
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.ll_my_message));
        Activity mine = app.follow(10000);
        assertTrue(String.valueOf(mine), mine instanceof MessageActivity);
        // The conversations are the first child of the message screen's ViewPager.
        ListView conversations = (ListView) ((ViewPager) mine.findViewById(R.id.mainVp)).getChildAt(0);
        // store stays −1 if no row belongs to s2001; if several rows match, the loop keeps the
        // last one.
        int store = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if (row(conversations, i).startsWith("s2001|")) {
                store = i;
            }
        }
        assertTrue(store >= 0);
        // The conversation row previews the last text sent.
        assertEquals("s2001|C27009 还有货吗？", row(conversations, store));
        // Tapping the row reopens the chat, and its last row must still be the text that was sent.
        conversations.performItemClick(conversations, store, store);
        Activity again = app.follow(10000);
        assertTrue(again instanceof ChatActivity);
        assertEquals("我|C27009 还有货吗？", lastRow(again.findViewById(R.id.chat_list)));
    }

    @Test
    public void emptyTextsAreNotSentAndShopsWithoutServiceOrUnknownToTheServerAreSaidSo() throws Exception {
        PageActivity page = mainScreen();
        // the store has no customer service: no chat opens
        app.server.store.list("im_services").remove(app.server.store.find("im_services", "store_id", "2001"));
        GoodsDetialsActivity detail = details(page, AIR_FILTER);
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.ll_contactshop, "联系店铺"));
        AppDriver.click(detail.findViewById(R.id.ll_contactshop));
        assertTrue(app.runUntil(() -> "暂无客服".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // nextStarted returning null shows that the tap started no activity.
        assertNull(app.nextStarted());

        // a service the server knows no store of: the title stays the IM user
        JsonObject service = new JsonObject();
        // The added service belongs to store 2001, but its IM user s2999 matches no store the
        // server knows.
        service.addProperty("store_id", "2001");
        service.addProperty("im_username", "s2999");
        service.addProperty("im_nickname", "客服");
        app.server.store.list("im_services").add(service);
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.ll_contactshop, "联系店铺"));
        AppDriver.click(detail.findViewById(R.id.ll_contactshop));
        ChatActivity chat = (ChatActivity) app.follow(10000);
        ListView messages = chat.findViewById(R.id.chat_list);
        TextView title = chat.findViewById(R.id.chat_title);
        // A 1.5 s poll for the title ever differing from s2999 must fail, so the title keeps s2999
        // for the whole wait, not just at one moment.
        assertFalse(app.runUntil(() -> !"s2999".contentEquals(title.getText()), 1500));

        send(chat, "   ");
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        // Whitespace alone counts as empty: the chat toasts and adds no row, and the real text
        // sent next still appears.
        assertEquals(0, messages.getAdapter().getCount());
        send(chat, "在吗");
        assertEquals("我|在吗", lastRow(messages));
    }
}
