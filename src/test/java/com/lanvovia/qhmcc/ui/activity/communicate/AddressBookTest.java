/*
 * These tests drive the address-book screens from app start with Robolectric. Each test puts three
 * phone contacts into FakeContactsProvider and a saved session into the server data, launches
 * MainActivity, and then follows every activity the app starts through next(), which builds it
 * from the recorded Intent. The screens fill from server replies, so the row helpers poll with
 * AppHost.waitFor for up to 30 s instead of reading once. Results are checked on screen and also
 * in the server's JSON, where book() returns the telbook entry for 13800000001. A screen that a
 * child screen returns to is driven through back() so that its onRestart runs and it reloads.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.chinamobile.icloud.im.sync.data.ContactAccessor.Contact;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.jsinterface.AndroidJsInterface;
import com.lanvovia.qhmcc.mvp.presenter.EditCommunicatePresenter;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServerRule;
import standin.contacts.FakeContactsProvider;

/** The address book and its contact groups, from the app's start, logged in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    /**
     * The rule provides server(), whose data() JSON the tests seed before launch and read back
     * after each action, under the key "qhmcc.mainApi".
     */
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    /** Three contacts on the phone; logged in as 13800000001 (a saved session); the app started. */
    private MainActivity start() throws Exception {
        // The provider is registered for ContactsContract.AUTHORITY before the inserts below, so
        // they have somewhere to go.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        ContactAccessor phone = ContactAccessor.getInstance();
        // The three numbers are written in different forms (spaced, plain, with +86). The list
        // test expects 13811112222, 13800000002 and 13900000003, so the app shows them with spaces
        // and the country prefix removed.
        phone.insert(app, new Contact(-1, "王五", Arrays.asList("138 1111 2222")));
        phone.insert(app, new Contact(-1, "李四", Arrays.asList("13800000002")));
        phone.insert(app, new Contact(-1, "Amy", Arrays.asList("+86 139 0000 0003")));
        // These permissions are granted before launch, and the picker's bridge call depends on
        // READ_CONTACTS already being held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // The server's monitor is held while its shared JSON is changed, the same lock that is
        // taken when data is changed partway through a test below.
        synchronized (server.server()) {
            JsonObject sessions = new JsonObject();
            // The token "saved-token" maps to mobile 13800000001, and the same token is stored as
            // "logincookie" below, which ties the app's saved login to this session.
            sessions.addProperty("saved-token", "13800000001");
            server.server().data().getAsJsonObject("app").add("sessions", sessions);
        }
        // These preferences have to be written before the activity is built, because they are the
        // start state it reads: not the first start, logged in, with that cookie.
        PreferencesUtils.put(app, "first_start", false);
        PreferencesUtils.put(app, "login", true);
        PreferencesUtils.put(app, "logincookie", "saved-token");
        // throughStartPage() supplies the launch Intent, and setup() carries MainActivity through
        // create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
    }

    /** The address book, opened as a home floor opens it. */
    private CommunicateActivity openAddressBook() throws Exception {
        MainActivity main = start();
        PreferencesUtils.put(app, "communicate_type", false);
        // This is the same jump a home floor makes. The CommunicateActivity it starts is picked up
        // from the queue of started activities rather than created directly.
        JumpHelperUtils.jumpTo(main, "0", "/activity/AddressBooksViewController", "1", null);
        return next(CommunicateActivity.class).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that the app started last, built and shown. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The start often follows a server reply, so this polls for up to 30 s. peek leaves the
        // queue as it is, and getNext then consumes the Intent so that the next call sees the
        // following start.
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The test fails here if some other activity was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the whole launch sequence, so the screen starts its own loading before it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts that the rows show in the views of that id ("" where it is hidden). */
    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so a RecyclerView contributes only the rows that are
        // laid out. A hidden view counts as "", which is why the three system-group rows line up
        // as "" in the mobile column.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text.isShown() ? text.getText().toString() : "");
        }
        return texts;
    }

    /** Waits until the list's rows show these texts in the views of that id. */
    private static void assertRows(ViewGroup list, int id, String... expected) throws InterruptedException {
        try {
            // The rows are compared as whole ordered lists, so an extra, missing or reordered row
            // keeps the wait going.
            AppHost.waitFor(() -> Arrays.asList(expected).equals(texts(list, id)), 30000);
        } catch (AssertionError e) {
            // When waitFor gives up with an AssertionError, a final assertEquals replaces it so
            // the failure prints both lists.
            assertEquals(Arrays.asList(expected), texts(list, id));
        }
    }

    private static View row(ViewGroup list, int id, String text) throws InterruptedException {
        // If several rows show the same text, the first matching child is returned.
        AppHost.waitFor(() -> texts(list, id).contains(text), 30000);
        return list.getChildAt(texts(list, id).indexOf(text));
    }

    private static void clickItem(ListView list, String group) throws InterruptedException {
        View row = row(list, R.id.group_name, group);
        // The child index is passed as the position, which matches the adapter position only while
        // the list is unscrolled. The id argument is always 0.
        list.performItemClick(row, list.indexOfChild(row), 0);
    }

    /** The view showing just that text among the view's own. */
    private static View withText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches substrings and ignores case, so the next line keeps only
        // exact matches. get(0) throws if none is left, and the cast assumes every match is a
        // TextView.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return found.get(0);
    }

    /** Types the name on the edit screen and saves it; the screen closes. */
    private static void editName(String name) throws InterruptedException {
        // The edit screen is whichever one the caller's click started last; the same screen serves
        // remark names and group names.
        EditCommunicateActivity edit = next(EditCommunicateActivity.class).get();
        ((EditText) edit.findViewById(R.id.name)).setText(name);
        edit.findViewById(R.id.fish).performClick();
        // This only waits for finish(). The screen underneath is resumed separately through
        // back().
        AppHost.waitFor(edit::isFinishing, 30000);
    }

    /** Returns from the screen above: it is gone and this one comes back (onRestart). */
    private static <T extends Activity> T back(ActivityController<T> controller) {
        // The same instance is paused, stopped, restarted, started and resumed, which reproduces a
        // return from a child screen so that onRestart reloads it.
        return controller.pause().stop().restart().start().resume().get();
    }

    private JsonObject book() {
        return server.server().data().getAsJsonObject("telbook").getAsJsonObject("books").getAsJsonObject("13800000001");
    }

    @Test
    public void addressBookShowsTheSystemGroupsAndThePhonesContactsAndSearchesThem() throws Exception {
        CommunicateActivity book = openAddressBook();
        RecyclerView list = book.findViewById(R.id.comminicate_ls);
        // The three system groups come first, followed by the contacts in the order Amy, 李四, 王五.
        assertRows(list, R.id.book_name, "家庭网好友", "充过话费的好友", "送过流量的好友", "Amy", "李四", "王五");
        // The group rows have no number, so they read "". The contacts show their normalised
        // numbers.
        assertRows(list, R.id.book_mobile, "", "", "", "13900000003", "13800000002", "13811112222");

        EditText search = book.findViewById(R.id.main_search);
        // Searching with the Latin spelling "wang" finds 王五.
        search.setText("wang");
        assertRows(list, R.id.book_name, "王五");
        // "1380" is a prefix of 13800000002 only; 13811112222 begins with 1381, so 王五 drops out.
        search.setText("1380");
        assertRows(list, R.id.book_name, "李四");
        // The search is cleared so that the group row is listed again before it is clicked.
        search.setText("");

        // the family-net group: its members from the server, named as on the phone
        row(list, R.id.book_name, "家庭网好友").performClick();
        GroupDetailsActivity members = next(GroupDetailsActivity.class).get();
        assertEquals("家庭网好友", text(members, R.id.title));
        // The server data decides who is a member, and the row shows the name stored on the phone.
        assertRows(members.findViewById(R.id.comminicate_ls), R.id.book_name, "王五");
    }

    @Test
    public void contactDetailsShowLabelsTakeARemarkNameAndMoveToANewGroup() throws Exception {
        CommunicateActivity book = openAddressBook();
        row(book.findViewById(R.id.comminicate_ls), R.id.book_name, "李四").performClick();
        ActivityController<ContactsDetailsActivity> details = next(ContactsDetailsActivity.class);
        ContactsDetailsActivity contact = details.get();
        // The labels are read only after the details reply has set detailsResponse.
        AppHost.waitFor(() -> contact.detailsResponse != null, 30000);
        assertEquals("李四", text(contact, R.id.book_name));
        assertEquals("13800000002", text(contact, R.id.book_mobile));
        // The contact's system-group names are joined with "、" in a single text.
        assertEquals("充过话费的好友、送过流量的好友", text(contact, R.id.sys_group_name));
        assertEquals(View.GONE, contact.findViewById(R.id.label_home_net).getVisibility());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.label_4g).getVisibility());
        // "无" is shown both for a missing remark name and for a missing custom group.
        assertEquals("无", text(contact, R.id.desc_name));
        assertEquals("无", text(contact, R.id.group_name_tv));

        // remark name
        contact.findViewById(R.id.edit_note).performClick();
        editName("小李");
        // Details is resumed so that it reloads and shows the saved remark.
        back(details);
        AppHost.waitFor(() -> "小李".equals(text(contact, R.id.desc_name)), 30000);
        // Entry 1 of the book's entries is taken to be 李四's, so the remark must have reached the
        // server, not just the screen.
        assertEquals("小李", book().getAsJsonArray("entries").get(1).getAsJsonObject().get("descName").getAsString());

        // a new group, then the contact moved into it
        contact.findViewById(R.id.cutom_group).performClick();
        ActivityController<GroupListActivity> groups = next(GroupListActivity.class);
        groups.get().findViewById(R.id.addGroup).performClick();
        editName("同事");
        // The group list is resumed after the edit so that it reloads and contains the new group.
        GroupListActivity list = back(groups);
        clickItem(list.findViewById(R.id.listView), "同事");
        // Clicking the row selects it, and finsh saves the choice and closes the list.
        list.findViewById(R.id.finsh).performClick();
        AppHost.waitFor(list::isFinishing, 30000);
        // Two screens are unwound: the group list finished itself, so only details is resumed
        // here.
        back(details);
        AppHost.waitFor(() -> "同事".equals(text(contact, R.id.group_name_tv)), 30000);
        // The server gave the new group id "3", and it is stored on 李四's entry.
        assertEquals("3", book().getAsJsonArray("entries").get(1).getAsJsonObject().get("groupId").getAsString());
    }

    @Test
    public void aGroupIsCreatedRenamedFilledWithTwoContactsAndDeleted() throws Exception {
        MainActivity main = start();
        // as a floor of the "mine" page opens the groups
        JumpHelperUtils.jumpTo(main, "0", "grouplist", "1", null);
        ActivityController<GroupListActivity> groups = next(GroupListActivity.class);
        ListView list = groups.get().findViewById(R.id.listView);
        groups.get().findViewById(R.id.addGroup).performClick();
        editName("同事");
        back(groups);
        assertRows(list, R.id.group_name, "同事");

        // The row's own button with exactly the text "修改" opens the rename screen.
        withText(row(list, R.id.group_name, "同事"), "修改").performClick();
        editName("同学");
        back(groups);
        assertRows(list, R.id.group_name, "同学");
        // A group that has just been created or renamed still has no members.
        assertRows(list, R.id.group_count, "0");

        clickItem(list, "同学");
        ActivityController<GroupDetailsActivity> details = next(GroupDetailsActivity.class);
        details.get().findViewById(R.id.add).performClick();
        SelectUserGroupActivity select = next(SelectUserGroupActivity.class).get();
        RecyclerView candidates = select.findViewById(R.id.comminicate_ls);
        row(candidates, R.id.book_name, "王五").performClick();
        row(candidates, R.id.book_name, "Amy").performClick();
        // The button counts the picked contacts against all three phone contacts.
        assertEquals("确定(2/3)", text(select, R.id.confrim));
        select.findViewById(R.id.confrim).performClick();
        AppHost.waitFor(select::isFinishing, 30000);
        // Resuming details reloads its members, which are listed as Amy and then 王五.
        assertRows(back(details).findViewById(R.id.comminicate_ls), R.id.book_name, "Amy", "王五");
        // Nothing else closes details, so it is finished here before the group list is resumed to
        // reload its counts.
        details.get().finish();
        back(groups);
        assertRows(list, R.id.group_count, "2");

        // deleting it leaves its members without a group
        withText(row(list, R.id.group_name, "同学"), "删除").performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // With no expected texts, this waits until the list has no rows at all.
        assertRows(list, R.id.group_name);
        assertEquals(0, book().getAsJsonArray("groups").size());
        // Every entry's groupId is checked, including the two that were members, and each must now
        // be "".
        for (JsonElement entry : book().getAsJsonArray("entries")) {
            assertEquals("", entry.getAsJsonObject().get("groupId").getAsString());
        }
    }

    /** What the web page would get back from the picker. */
    public static class Picked {
        String data;

        @Subscribe
        public void on(WebMessageEvent event) {
            data = event.getData();
        }
    }

    @Test
    public void pickerHandsTheChosenContactBackToTheWebPage() throws Exception {
        MainActivity main = start();
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // the web page's "communicate" bridge call, once the contacts permission is there
        new AndroidJsInterface(main).mCommunicate("1");
        CommunicateActivity book = next(CommunicateActivity.class).get();
        TextView confirm = book.findViewById(R.id.finsh);
        confirm.performClick();
        // Confirming with nothing chosen only shows a toast, and no event is posted.
        assertEquals("请选择手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, picked.data);

        RecyclerView list = book.findViewById(R.id.comminicate_ls);
        row(list, R.id.book_name, "李四").performClick();
        // The system-group rows hide the select marker, so they read "". Only 李四 shows "已选中".
        assertRows(list, R.id.comminicate_select, "", "", "", "选择", "已选中", "选择");
        confirm.performClick();
        EventBus.getDefault().unregister(picked);
        // The hand-back text is the number and then the name, separated by a comma.
        assertEquals("13800000002,李四", picked.data);
        assertTrue(book.isFinishing());
    }

    @Test
    public void aBlankGroupNameAndAMemberAlreadyInTheGroupAreRefused() throws Exception {
        // The group is added to the server data before start(), while nothing is reading it yet,
        // so no lock is taken.
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "3");
        group.addProperty("groupName", "同事");
        book().getAsJsonArray("groups").add(group);
        MainActivity main = start();
        JumpHelperUtils.jumpTo(main, "0", "grouplist", "1", null);
        ActivityController<GroupListActivity> groups = next(GroupListActivity.class);

        // a blank name: the screen asks for one; sent anyway, the server refuses it and the screen stays
        groups.get().findViewById(R.id.addGroup).performClick();
        EditCommunicateActivity edit = next(EditCommunicateActivity.class).get();
        ((EditText) edit.findViewById(R.id.name)).setText("  ");
        edit.findViewById(R.id.fish).performClick();
        assertEquals("请输入分组名", ShadowToast.getTextOfLatestToast());
        // A presenter is built and attached by hand so that the request the screen refused is sent
        // anyway, and its reply toasts on the edit screen.
        EditCommunicatePresenter presenter = new EditCommunicatePresenter(DaggerApplication.getInstance().getAppComponent().getGsdxNetApi());
        presenter.attachView(edit);
        presenter.addGroup("  ");
        // The server rejects the blank name with its own toast, and the edit screen stays open.
        AppHost.waitFor(() -> "分组名不能为空".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertFalse(edit.isFinishing());
        edit.finish();
        // Only the seeded group remains, so nothing was created.
        assertEquals(1, book().getAsJsonArray("groups").size());

        // a contact that another client put into the group meanwhile: nothing is added
        clickItem(back(groups).findViewById(R.id.listView), "同事");
        next(GroupDetailsActivity.class).get().findViewById(R.id.add).performClick();
        SelectUserGroupActivity select = next(SelectUserGroupActivity.class).get();
        synchronized (server.server()) {
            // Entry 0 is moved into group "3" after the candidates were loaded, so the select
            // screen still offers it.
            book().getAsJsonArray("entries").get(0).getAsJsonObject().addProperty("groupId", "3");
        }
        RecyclerView candidates = select.findViewById(R.id.comminicate_ls);
        row(candidates, R.id.book_name, "Amy").performClick();
        row(candidates, R.id.book_name, "王五").performClick();
        select.findViewById(R.id.confrim).performClick();
        // The server refuses the whole request and names 王五's number.
        AppHost.waitFor(() -> "13811112222已在该分组中".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertFalse(select.isFinishing());
        // The book still holds two entries, so Amy was not added alongside.
        assertEquals(2, book().getAsJsonArray("entries").size());
    }
}
