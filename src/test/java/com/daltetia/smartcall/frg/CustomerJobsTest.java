/*
 * Runs the customer screens end to end under Robolectric: each test logs in through FrgLogin,
 * follows every newly opened screen with open(), and drives views by clicks, typed prompts and
 * dialog buttons. Child pages are found by their "mtype" argument, and list rows are read by
 * binding a fresh view holder for a position. Asynchronous loads are awaited with waitFor polls on
 * row counts, toasts or the inherited server's customer list, which the assertions also read
 * directly. Each test starts with login, because every helper works from the FrgHome or the screen
 * that login returns.
 */
package com.daltetia.smartcall.frg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dialog.DialogFenlei;
import com.daltetia.smartcall.item.ItemFirstletter;
import com.daltetia.smartcall.item.ItemGonghai;
import com.daltetia.smartcall.item.ItemKehu;
import com.daltetia.smartcall.item.ItemLixiren;
import com.daltetia.smartcall.item.ItemPophometwo;
import com.daltetia.test.ServerTest;
import com.mdx.framework.activity.MActivity;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer jobs of issue 8, each from the login through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest extends ServerTest {
    /**
     * The merchant phone is the only one that logs in with the login screen's default role; login
     * clicks rb_2 for any other phone.
     */
    static final String MERCHANT = "13800000001", STAFF = "13800000002";

    /**
     * Fills the login form with the given phone and a fixed password, submits it, and casts the
     * next opened screen to FrgHome, so the cast fails if login opens anything else.
     */
    static FrgHome login(String phone) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NoTitleAct.class).putExtra(MActivity.FRG, FrgLogin.class.getName());
        FrgLogin login = (FrgLogin) screen(Robolectric.buildActivity(NoTitleAct.class, i).setup().get());
        if (!phone.equals(MERCHANT)) login.rb_2.performClick();
        login.et_phone.setText(phone);
        login.et_paw.setText("123456");
        login.bt_login.performClick();
        return (FrgHome) open();
    }

    /**
     * Used after every click that starts a new activity, to get the fragment that activity shows.
     */
    static Fragment open() throws Exception {
        return screen(follow());
    }

    /**
     * FrgHomeOne is looked up with mtype 0; child also accepts a fragment without arguments.
     */
    static FrgHomeOne one(FrgHome home) {
        return child(home, FrgHomeOne.class, 0);
    }

    /** The customer tab's page of that mtype (0 全部, 1 潜在 ... 5 成交). */
    static FrgHomeOne1 page(FrgHome home, int mtype) {
        // The mtype is matched against the page fragment's "mtype" argument; in these tests rb_5
        // shows page 5, rb_2 shows page 2 and rb_6 shows page 0.
        return child(one(home), FrgHomeOne1.class, mtype);
    }

    /**
     * Returns the first child of the given type whose arguments are null or whose "mtype" equals
     * the one asked for, in the order the fragment manager lists them. Since getInt yields 0 for a
     * missing key, a fragment with arguments but no "mtype" matches 0; when nothing matches it
     * fails with the type name and mtype.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type, int mtype) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("mtype") == mtype)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + mtype);
    }

    /**
     * Expects the MFRecyclerView's first child to be a ViewGroup and returns the first
     * RecyclerView among that group's children, scanning from index 0.
     */
    static RecyclerView rv(MFRecyclerView list) {
        ViewGroup swipe = (ViewGroup) list.getChildAt(0);
        for (int i = 0; ; i++) if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
    }

    /**
     * Measures at an exact 1080 px width and the given height, then lays out at the origin, so the
     * RecyclerView has a size and child views before scrolling or asking which positions are
     * visible.
     */
    static void lay(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /**
     * Gives -1 while no adapter is set, so a wait for 0 rows cannot pass before the list has
     * loaded.
     */
    static int count(MFRecyclerView list) {
        return rv(list).getAdapter() == null ? -1 : rv(list).getAdapter().getItemCount();
    }

    /**
     * Creates and binds a new holder for the position without attaching it, so any row can be read
     * whatever the scroll position, and clicks on its views reach the listeners set during
     * binding. Each call gives a separate holder.
     */
    static RecyclerView.ViewHolder row(MFRecyclerView list, int pos) {
        RecyclerView r = rv(list);
        RecyclerView.Adapter a = r.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(r, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h;
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** Waits until the list shows n rows, the first one (an ItemKehu or ItemGonghai) named first. */
    static void waitRows(MFRecyclerView list, int n, String first) throws Exception {
        // For n of 0 the first row is never read, which is why an empty name is passed then;
        // otherwise both the count and the first row's tv_phone text must match in the same poll.
        waitFor(() -> count(list) == n && (n == 0 || first.equals(text(name(row(list, 0))))));
    }

    static TextView name(RecyclerView.ViewHolder h) {
        // Only ItemKehu and ItemGonghai rows are handled; any other holder fails the cast.
        return h instanceof ItemKehu ? ((ItemKehu) h).tv_phone : ((ItemGonghai) h).tv_phone;
    }

    /** Taps a field and types into the prompt it opens. */
    static void type(View field, String title, String text) {
        // Takes the latest AlertDialog, so the click must open the prompt synchronously; its title
        // must match and its content view must be an EditText.
        field.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        ((EditText) shadowOf(d).getView()).setText(text);
        ok(d);
    }

    static void ok(AlertDialog d) {
        // Idling the main looper lets work posted by the button's handler run before the next step
        // reads the screen.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Linear search of the server's customer list by gid; an unknown gid fails with that gid as
     * message.
     */
    MCompanyCustom stored(String gid) {
        for (MCompanyCustom c : server.data.customers) if (c.gid.equals(gid)) return c;
        throw new AssertionError(gid);
    }

    /**
     * Presses the first top-bar button and waits for the latest toast to equal the expected text,
     * so each check sees the message from this press only if its text differs from the previous
     * toast.
     */
    static void done(FrgAddkehu add, String toast) throws Exception {
        add.topBar.getButtonLayout().getChildAt(0).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerTabListsEachCategoryTenAtATime() throws Exception {
        // The first category page shows ten rows and hides the category label, since every row
        // there has the same category.
        FrgHome home = login(STAFF);
        FrgHomeOne1 p1 = page(home, 1);
        waitRows(p1.mRecyclerView, 10, "郑静");
        ItemKehu r = (ItemKehu) row(p1.mRecyclerView, 0);
        assertEquals("13910007919", text(r.tv_key));
        assertEquals("方案：春季回访", text(r.tv_planName));
        assertEquals("累计时长：1", text(r.tv_leiji));
        assertEquals("2026-12-02 10:01:00", text(r.tv_time));
        assertEquals(View.GONE, r.tv_cateType.getVisibility());
        // Laying the list out 1920 px high and scrolling far past its end makes it load the next
        // page; this category holds 12, so the count goes from 10 to 12.
        lay(rv(p1.mRecyclerView), 1920);
        rv(p1.mRecyclerView).scrollBy(0, 100000);
        waitFor(() -> count(p1.mRecyclerView) == 12);

        FrgHomeOne one = one(home);
        one.rb_5.performClick();
        waitRows(page(home, 5).mRecyclerView, 2, "刘超");
        one.rb_6.performClick();
        FrgHomeOne1 all = page(home, 0);
        waitRows(all.mRecyclerView, 10, "郑静");
        r = (ItemKehu) row(all.mRecyclerView, 0);
        // On page 0 rows of mixed categories show their category label.
        assertEquals(View.VISIBLE, r.tv_cateType.getVisibility());
        assertEquals("潜在", text(r.tv_cateType));
        assertEquals(View.VISIBLE, all.iv_test.getVisibility());
    }

    @Test
    public void addCustomerPromptsChecksAndStores() throws Exception {
        FrgHome home = login(STAFF);
        FrgHomeOne1 p1 = page(home, 1);
        waitRows(p1.mRecyclerView, 10, "郑静");
        p1.iv_add.performClick();
        FrgAddkehu add = (FrgAddkehu) open();
        // Checks run in order: an empty form stops at the name, then at the phone, then a 7-digit
        // phone fails the 8 to 12 length rule.
        done(add, "请输入姓名");
        type(add.tv_name, "请输入姓名", "钱多多");
        done(add, "请输入联系方式");
        type(add.tv_phone, "请输入联系方式", "1390000");
        done(add, "请输入8-12位手机号");
        SystemClock.sleep(600);
        type(add.tv_phone, "请输入联系方式", "13912345678");
        type(add.tv_city, "请输入城市", "苏州");
        type(add.tv_comp, "请输入公司", "钱氏商贸");
        type(add.tv_pos, "请输入职位", "老板");
        type(add.ll_beizhu, "请输入备注", "朋友介绍");
        // List item 1 of the picker is stored as sex "2", as the server assertion below shows.
        add.tv_sex.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("女", text(add.tv_sex));
        // Accepting the date dialog unchanged sets today's date.
        add.tv_birth.performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(java.time.LocalDate.now().toString(), text(add.tv_birth));
        add.tv_fenlei.performClick();
        DialogFenlei fenlei = (DialogFenlei) ShadowDialog.getLatestDialog();
        // rb_2 with the confirm button sets the category shown and places the customer on page 2.
        fenlei.rb_2.performClick();
        fenlei.tv_sure.performClick();
        assertEquals("意向客户", text(add.tv_fenlei));
        done(add, "客户添加成功");
        assertTrue(add.getActivity().isFinishing());

        one(home).rb_2.performClick();
        // The new customer is first on page 2, which now has 4 rows, and is at index 0 of the
        // server list, so new customers go to the front.
        waitRows(page(home, 2).mRecyclerView, 4, "钱多多");
        MCompanyCustom c = server.data.customers.get(0);
        // Joining the stored fields into one string shows every field at once when one differs;
        // the last field is the logged-in staff member's name.
        assertEquals("13912345678 2 " + java.time.LocalDate.now() + " 苏州 钱氏商贸 老板 朋友介绍 李明",
                c.phone + " " + c.sex + " " + c.birthday.substring(0, 10) + " " + c.city + " " + c.company + " " + c.position + " " + c.remark + " " + c.empName);

        // A company's customers go to the pool: the category is fixed and its "全部" page shows the new one.
        home = login(MERCHANT);
        page(home, 1).iv_add.performClick();
        add = (FrgAddkehu) open();
        assertEquals("公海", text(add.tv_fenlei));
        // Clicking the category field must open no new dialog, so the latest dialog stays the same
        // object.
        Dialog last = ShadowDialog.getLatestDialog();
        add.tv_fenlei.performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
        type(add.tv_name, "请输入姓名", "孙公海");
        // An 11-digit number starting with 0 passes the 8 to 12 length check.
        type(add.tv_phone, "请输入联系方式", "02588886666");
        done(add, "客户添加成功");
        one(home).rb_6.performClick();
        waitRows(page(home, 0).mRecyclerView, 10, "孙公海");
        // A merchant's new customer is stored with category "0" and an empty owner name.
        assertEquals("0", server.data.customers.get(0).cateType);
        assertEquals("", server.data.customers.get(0).empName);
    }

    @Test
    public void detailsShowAndSaveEachEdit() throws Exception {
        FrgHome home = login(STAFF);
        FrgHomeOne1 p1 = page(home, 1);
        waitRows(p1.mRecyclerView, 10, "郑静");
        // Clicking a row's item view opens the detail screen for that customer, gid 5001.
        row(p1.mRecyclerView, 0).itemView.performClick();
        FrgKehuDetail de = (FrgKehuDetail) open();
        // The detail fields fill only after the load, so the name is awaited before reading the
        // rest.
        waitFor(() -> text(de.tv_name).equals("郑静"));
        assertEquals("女 13910007919 1961-02-02 00:00 杭州 华信科技 职员 潜在客户", text(de.tv_sex) + " " + text(de.tv_phone) + " "
                + text(de.tv_birth) + " " + text(de.tv_city) + " " + text(de.tv_comp) + " " + text(de.tv_pos) + " " + text(de.tv_fenlei));
        type(de.tv_name, "请输入姓名", "郑静怡");
        // Each confirmed prompt saves at once; the wait polls the server record rather than the
        // screen.
        waitFor(() -> stored("5001").name.equals("郑静怡"));
        // The renamed customer also appears on the category page behind the detail screen.
        waitRows(p1.mRecyclerView, 10, "郑静怡");
        type(de.tv_city, "请输入城市", "宁波");
        waitFor(() -> stored("5001").city.equals("宁波"));
        type(de.tv_comp, "请输入公司", "宁波港");
        waitFor(() -> stored("5001").company.equals("宁波港"));
        type(de.tv_pos, "请输入职位", "经理");
        waitFor(() -> stored("5001").position.equals("经理"));
        type(de.ll_beizhu, "请输入备注", "常联系");
        waitFor(() -> stored("5001").remark.equals("常联系"));
        de.tv_sex.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> stored("5001").sex.equals("1"));
        de.tv_birth.performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> stored("5001").birthday.startsWith(F.dateFormat("yyyy-MM-dd")));
        de.tv_fenlei.performClick();
        DialogFenlei fenlei = (DialogFenlei) ShadowDialog.getLatestDialog();
        // rb_3 stores category "3" and the screen shows that category's label.
        fenlei.rb_3.performClick();
        fenlei.tv_sure.performClick();
        waitFor(() -> stored("5001").cateType.equals("3"));
        assertEquals("郑静怡 男 宁波 宁波港 经理 常联系 跟进客户", text(de.tv_name) + " " + text(de.tv_sex) + " " + text(de.tv_city) + " "
                + text(de.tv_comp) + " " + text(de.tv_pos) + " " + text(de.tv_remark) + " " + text(de.tv_fenlei));
        de.tv_tixin.performClick();
        // The reminder field opens FrgBianqiantixin.
        assertTrue(open() instanceof FrgBianqiantixin);
    }

    @Test
    public void categoryFromARowMovesTheCustomer() throws Exception {
        FrgHome home = login(STAFF);
        FrgHomeOne1 p1 = page(home, 1);
        waitRows(p1.mRecyclerView, 10, "郑静");
        ((ItemKehu) row(p1.mRecyclerView, 0)).ll_2.performClick();
        DialogFenlei fenlei = (DialogFenlei) ShadowDialog.getLatestDialog();
        fenlei.tv_sure.performClick();
        assertEquals("已是此类客户", ShadowToast.getTextOfLatestToast());
        fenlei.rb_6.performClick();
        // rb_6 prefills the reason field, and an empty reason is refused with a toast.
        assertEquals("手动放回公海", text(fenlei.et_input));
        fenlei.et_input.setText("");
        fenlei.tv_sure.performClick();
        assertEquals("客户情况不能为空", ShadowToast.getTextOfLatestToast());
        fenlei.rb_7.performClick();
        fenlei.tv_sure.performClick();
        // After rb_7 is confirmed the dialog closes, the customer leaves page 1, and page 5 grows
        // from 2 to 3 with it first.
        waitRows(p1.mRecyclerView, 10, "刘华");
        assertFalse(fenlei.isShowing());
        one(home).rb_5.performClick();
        waitRows(page(home, 5).mRecyclerView, 3, "郑静");

        ((ItemKehu) row(p1.mRecyclerView, 0)).ll_2.performClick();
        fenlei = (DialogFenlei) ShadowDialog.getLatestDialog();
        // A new dialog prefills the rb_6 reason again, so confirming sends the new first row to
        // the pool with that reason.
        fenlei.rb_6.performClick();
        fenlei.tv_sure.performClick();
        FrgHomeTwo two = child(home, FrgHomeTwo.class, 0);
        waitRows(two.mRecyclerView, 10, "刘华");
        // The pool grows from 9 to 10, showing the reason behind a fixed prefix in tv_key.
        assertEquals("入海原因：手动放回公海", text(((ItemGonghai) row(two.mRecyclerView, 0)).tv_key));
        waitRows(p1.mRecyclerView, 10, "郭娜");
    }

    @Test
    public void ownerChosenFromTheEmployeeList() throws Exception {
        FrgHome home = login(MERCHANT);
        FrgHomeOne1 p1 = page(home, 1);
        waitRows(p1.mRecyclerView, 10, "郑静");
        ItemKehu r = (ItemKehu) row(p1.mRecyclerView, 0);
        assertEquals("李明", text(r.tv_fuzeren));
        r.tv_fuzeren.performClick();
        FrgLianxiren list = (FrgLianxiren) open();
        // Eleven rows means letter header rows mixed with employee rows: row 0 is a header and row
        // 1 an employee with department and post.
        waitFor(() -> count(list.mRecyclerView) == 11);
        assertEquals("c", text(((ItemFirstletter) row(list.mRecyclerView, 0)).tv_letter));
        assertEquals("陈晓 销售一部/销售", text(((ItemLixiren) row(list.mRecyclerView, 1)).tv_name) + " "
                + text(((ItemLixiren) row(list.mRecyclerView, 1)).tv_pos));
        RecyclerView rows = rv(list.mRecyclerView);
        // Both the list and the side bar need a size before the touch; the touch at y 255 of a 270
        // px bar lands near its bottom.
        lay(rows, 100);
        lay(list.quickSideBarView, 270);
        list.quickSideBarView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 255, 0));
        // A second layout applies the scroll, after which header position 8 is the first visible
        // row.
        lay(rows, 100);
        assertEquals(8, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("z", text(((ItemFirstletter) rows.findViewHolderForAdapterPosition(8)).tv_letter));

        // A keyword that matches nothing leaves 0 rows, and clearing the text alone, without a
        // search action, restores all 11.
        list.et_key.setText("黄");
        list.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list.mRecyclerView) == 2);
        list.et_key.setText("钱");
        list.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list.mRecyclerView) == 0);
        list.et_key.setText("");
        waitFor(() -> count(list.mRecyclerView) == 11);
        // Choosing an employee closes the list, stores that name as owner of customer 5001 and
        // updates the row's owner label.
        row(list.mRecyclerView, 1).itemView.performClick();
        waitFor(() -> list.getActivity().isFinishing());
        assertEquals("陈晓", stored("5001").empName);
        waitFor(() -> "陈晓".equals(text(((ItemKehu) row(p1.mRecyclerView, 0)).tv_fuzeren)));
    }

    @Test
    public void searchByKeywordAndType() throws Exception {
        FrgHome home = login(STAFF);
        FrgHomeOne one = one(home);
        one.topbar.getButtonLayout().getChildAt(0).performClick();
        FrgSearchNew search = (FrgSearchNew) open();
        // The search screen holds FrgSearch pages keyed by mtype like the customer tab; p1 is
        // mtype 1 and all is mtype 0.
        FrgSearch p1 = child(search, FrgSearch.class, 1), all = child(search, FrgSearch.class, 0);
        waitRows(p1.mRecyclerView, 10, "郑静");
        assertTrue(row(p1.mRecyclerView, 0) instanceof ItemKehu);
        assertEquals("搜全部", text(search.tv_searchtype));
        search.et_key.setText("郭娜");
        search.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword search reloads both pages shown here, each with 2 matches.
        waitRows(p1.mRecyclerView, 2, "郭娜");
        waitRows(all.mRecyclerView, 2, "郭娜");
        search.et_key.setText("13910015838");
        search.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(p1.mRecyclerView, 1, "刘华");
        // The popup captured here is clicked again after reopening, so the test expects the same
        // PopupWindow instance each time.
        search.tv_searchtype.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_3).performClick();
        assertEquals("姓名", text(search.tv_searchtype));
        // With the name search type the phone number matches nothing; switching back with tv_1
        // finds the row again.
        waitRows(p1.mRecyclerView, 0, "");
        search.tv_searchtype.performClick();
        pop.getContentView().findViewById(R.id.tv_1).performClick();
        waitRows(p1.mRecyclerView, 1, "刘华");
        // A partial phone number with rb_5 finds one customer on page 5.
        search.et_key.setText("13910166");
        search.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.rb_5.performClick();
        waitRows(child(search, FrgSearch.class, 5).mRecyclerView, 1, "许芳");
        // Clearing the keyword alone brings page 1 back to its full first page.
        search.et_key.setText("");
        waitRows(p1.mRecyclerView, 10, "郑静");
    }

    @Test
    public void publicPoolFilterAndClaim() throws Exception {
        FrgHome home = login(STAFF);
        // rb_2 shows the pool page FrgHomeTwo, which holds 9 customers.
        home.rb_2.performClick();
        FrgHomeTwo two = child(home, FrgHomeTwo.class, 0);
        waitRows(two.mRecyclerView, 9, "李华");
        ItemGonghai r = (ItemGonghai) row(two.mRecyclerView, 0);
        assertEquals("13910213813 方案：会员续费", text(r.tv_p) + " " + text(r.tv_fangan));
        two.topbar.getButtonLayout().getChildAt(0).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The filter popup lists 4 entries with the all-entry first; choosing one closes the popup
        // and reloads the list.
        waitFor(() -> count(two.mRecyclerView2) == 4);
        assertEquals("全部", text(((ItemPophometwo) row(two.mRecyclerView2, 0)).tv_title));
        row(two.mRecyclerView2, 2).itemView.performClick();
        assertFalse(pop.isShowing());
        waitRows(two.mRecyclerView, 2, "郭涛");
        row(two.mRecyclerView2, 0).itemView.performClick();
        waitRows(two.mRecyclerView, 9, "李华");

        ((ItemGonghai) row(two.mRecyclerView, 0)).tv_1.performClick();
        waitRows(two.mRecyclerView, 8, "徐杰");
        waitRows(page(home, 1).mRecyclerView, 10, "李华");
        assertEquals("李明 1", stored("5027").empName + " " + stored("5027").cateType);
    }
}
