/*
 * Runs the note jobs end to end under Robolectric: the notes tab list and its colour markers,
 * adding a note from the tab, from a customer row and from a customer's note list, editing,
 * deleting by swipe or close button, and the grey fallback for unknown colours. Login, paging and
 * row lookup come from the helpers imported statically from CustomerJobsTest. Notes, waitNotes,
 * note, shown and colour read the notes tab, while save, back and remind drive the add screen. The
 * before method gives the app a calendar, so saving a note with a reminder leaves an insert into
 * the calendar events that a test can read back.
 */
package com.daltetia.smartcall.frg;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.daltetia.common.proto.MNote;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemBianqiantixin;
import com.daltetia.smartcall.card.CardItemHomeThree;
import com.daltetia.smartcall.item.ItemBianqiantixin;
import com.daltetia.smartcall.item.ItemHomeThree;
import com.daltetia.smartcall.item.ItemKehu;
import com.daltetia.smartcall.item.ItemSearch;
import com.daltetia.test.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.daltetia.smartcall.frg.CustomerJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The note jobs of issue 9, each from the login through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest extends ServerTest {
    /** The calendar permissions are granted, and the device has one calendar (id 1). */
    @Before
    public void calendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // The cursor answers true to moveToFirst and 1 to every getLong, so any query on the
        // calendars URI sees one calendar whose long columns are all 1. Close does nothing.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public long getLong(int column) { return 1; }
            public void close() { }
        });
    }

    static FrgHomethree notes(FrgHome home, int rows, String first) throws Exception {
        // Clicks rb_3 to show the notes tab, then takes child 0 of the home as the notes fragment.
        home.rb_3.performClick();
        FrgHomethree three = child(home, FrgHomethree.class, 0);
        waitNotes(three, rows, first);
        return three;
    }

    static void waitNotes(FrgHomethree three, int rows, String first) throws Exception {
        // The count alone is not enough after an add, edit or delete, because the first page stays
        // at ten rows. The first row's tv_zhuyi text marks which load is on screen.
        waitFor(() -> count(three.mRecyclerView) == rows && first.equals(text(note(three, 0).tv_zhuyi)));
    }

    static ItemHomeThree note(FrgHomethree three, int pos) {
        return (ItemHomeThree) row(three.mRecyclerView, pos);
    }

    static String shown(ItemHomeThree r) {
        // Joins five labels with single spaces. The expected strings show that tv_name holds the
        // customer's phone, tv_address the tag, tv_zhuyi the note text, tv_time the time and
        // tv_name2 the customer's name.
        return text(r.tv_name) + " " + text(r.tv_address) + " " + text(r.tv_zhuyi) + " " + text(r.tv_time) + " " + text(r.tv_name2);
    }

    static void colour(ItemHomeThree r, int icon, int colour) {
        // Compares the marker by the resource id its drawable was created from. The colour must be
        // a plain ColorDrawable behind tv_del, or the cast fails.
        assertEquals(icon, shadowOf(r.tv_bg.getDrawable()).getCreatedFromResId());
        assertEquals(colour, ((ColorDrawable) r.tv_del.getBackground()).getColor());
    }

    /** Saves the screen and waits for it to close. */
    static void save(FrgAddbianqian add) throws Exception {
        add.bt_sure.performClick();
        waitFor(() -> add.getActivity().isFinishing());
    }

    /** The screen under a closed one comes back (resumed), as on a device. */
    static void back(Fragment closed, Fragment under) throws Exception {
        waitFor(() -> closed.getActivity().isFinishing());
        // Resuming the lower activity by hand lets it run its resume-time refresh after the upper
        // screen has finished.
        new Instrumentation().callActivityOnResume(under.getActivity());
    }

    static void remind(FrgAddbianqian add, int button, String label) throws Exception {
        // Checking cb_1 shows the time options. The label on the add screen must change while the
        // reminder screen is still open, before it is finished and the add screen resumed.
        add.ll_tixing.performClick();
        FrgTixinsetting set = (FrgTixinsetting) open();
        set.cb_1.performClick();
        assertEquals(View.VISIBLE, set.ll_times.getVisibility());
        set.ll_times.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(label, text(add.tv_tixin));
        set.getActivity().finish();
        back(set, add);
    }

    /** A note about 郑静 of that colour (none when null). */
    static MNote coloured(String colour) {
        // Only the colour differs between calls, so marker tests vary nothing else.
        return new MNote("1", "郑静", "13910007919", "2026-12-31 09:00:00", "0", "郑静年终回访", colour, "2026-12-01 09:00:00", "春季回访", "1");
    }

    @Test
    public void noteOfNoKnownColourShowsTheGreyMarker() throws Exception {
        // Each row's holder, shown for a red note, then reused for a note whose colour is missing or unknown.
        ItemBianqiantixin row = ItemBianqiantixin.getView(RuntimeEnvironment.getApplication(), null);
        ItemHomeThree tab = ItemHomeThree.getView(RuntimeEnvironment.getApplication(), null);
        for (String colour : new String[]{null, "#123456"}) {
            // Each holder is first bound to a red note and then rebound. The grey marker therefore
            // has to replace an earlier marker and not just be the holder's initial look.
            row.set(0, new CardItemBianqiantixin(coloured("#DD1F25")));
            tab.set(0, new CardItemHomeThree(coloured("#DD1F25")));
            row.set(0, new CardItemBianqiantixin(coloured(colour)));
            tab.set(0, new CardItemHomeThree(coloured(colour)));
            assertEquals(R.mipmap.qsh_ic_greybiao, shadowOf(row.tv_bg.getBackground()).getCreatedFromResId());
            colour(tab, R.mipmap.qsh2_ic_grey, 0xFFCBCDCD);
        }
    }

    @Test
    public void notesTabListsTheUsersNotesByTag() throws Exception {
        // The staff account's first page holds ten notes, with the 12-31 year-end visit first.
        FrgHomethree three = notes(login(STAFF), 10, "郑静年终回访");
        assertEquals("13910007919 春季回访 郑静年终回访 2026-12-31 09:00:00 郑静", shown(note(three, 0)));
        colour(note(three, 0), R.mipmap.qsh2_ic_blue, 0xFF33A948);
        colour(note(three, 1), R.mipmap.qsh2_ic_red, 0xFFDD1F25);
        colour(note(three, 3), R.mipmap.qsh2_ic_grey, 0xFFCBCDCD);
        colour(note(three, 4), R.mipmap.qsh2_ic_yellow, 0xFFF9A33C);
        lay(rv(three.mRecyclerView), 1920);
        // After a layout at 1920 pixels, scrolling far down loads the next page, bringing the
        // total to 12.
        rv(three.mRecyclerView).scrollBy(0, 100000);
        waitFor(() -> count(three.mRecyclerView) == 12);
        assertEquals("13910007919 春季回访 回访郑静，确认使用满意度 2026-12-21 09:30:00 郑静", shown(note(three, 11)));
    }

    @Test
    public void addNoteFromTheNotesTab() throws Exception {
        FrgHomethree three = notes(login(STAFF), 10, "郑静年终回访");
        three.iv_add.performClick();
        FrgAddbianqian add = (FrgAddbianqian) open();
        // Saving with no customer chosen is refused with a toast.
        add.bt_sure.performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        String time = text(add.tv_time);
        add.tv_time.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        int shown = 0;
        // Counts only the visible NumberPicker direct children of the picker's view. Five must
        // show, and confirming leaves the preset time unchanged.
        for (int i = 0; i < wheels.getChildCount(); i++) if (wheels.getChildAt(i) instanceof NumberPicker && wheels.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(5, shown);
        ok(picker);
        assertEquals(time, text(add.tv_time));
        remind(add, R.id.rb_5, "1小时前");
        add.tv_kehu.performClick();
        FrgSearchNew search = (FrgSearchNew) open();
        // The search screen keeps its results in child 1, where row 1 is the customer picked.
        FrgSearch p1 = child(search, FrgSearch.class, 1);
        waitFor(() -> count(p1.mRecyclerView) == 10);
        ItemSearch pick = (ItemSearch) row(p1.mRecyclerView, 1);
        assertEquals("刘华 13910015838", text(pick.tv_phone) + " " + text(pick.tv_key));
        pick.itemView.performClick();
        back(search, add);
        assertEquals("刘华", text(add.tv_kehu));
        add.rb_2.performClick();
        // The sleeps keep 600 ms of real time before each click on bt_sure.
        Thread.sleep(600);
        add.bt_sure.performClick();
        // With a customer but no remark, saving is refused with a second toast.
        assertEquals("请添加备注", ShadowToast.getTextOfLatestToast());
        add.et_remark.setText("电话确认到货");
        Thread.sleep(600);
        save(add);
        waitNotes(three, 10, "电话确认到货");
        // The new note comes first while the page stays at ten, and the rb_2 choice shows as the
        // yellow marker.
        assertEquals("13910015838 新品推广 电话确认到货 " + time + " 刘华", shown(note(three, 0)));
        colour(note(three, 0), R.mipmap.qsh2_ic_yellow, 0xFFF9A33C);
        ContentValues event = null;
        // Keeps the last insert into the events URI. If nothing was inserted, event stays null and
        // the assertions below throw.
        for (ShadowContentResolver.InsertStatement s : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            if (s.getUri().equals(CalendarContract.Events.CONTENT_URI)) event = s.getContentValues();
        }
        assertEquals("13910015838 电话确认到货", event.getAsString(CalendarContract.Events.TITLE) + " " + event.getAsString(CalendarContract.Events.DESCRIPTION));
        // The event start equals the time shown on the add screen, parsed in the default time zone
        // with the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
    }

    @Test
    public void addNoteFromACustomerRow() throws Exception {
        FrgHome home = login(STAFF);
        FrgHomeOne1 p1 = page(home, 1);
        waitRows(p1.mRecyclerView, 10, "郑静");
        ((ItemKehu) row(p1.mRecyclerView, 2)).ll_3.performClick();
        FrgAddbianqian add = (FrgAddbianqian) open();
        assertEquals("郭娜", text(add.tv_kehu));
        add.et_remark.setText("约下周面谈");
        save(add);
        FrgHomethree three = notes(home, 10, "约下周面谈");
        assertEquals("13910023757 春季回访 约下周面谈 " + text(add.tv_time) + " 郭娜", shown(note(three, 0)));
        // No colour button is clicked here, and the saved note shows the red marker.
        colour(note(three, 0), R.mipmap.qsh2_ic_red, 0xFFDD1F25);
    }

    @Test
    public void editNoteShowsAndSavesItsValues() throws Exception {
        FrgHomethree three = notes(login(STAFF), 10, "郑静年终回访");
        note(three, 0).ll_content.performClick();
        FrgAddbianqian ed = (FrgAddbianqian) open();
        // The remark is filled in asynchronously, so the test waits for it before reading the
        // other fields.
        waitFor(() -> text(ed.et_remark).equals("郑静年终回访"));
        assertEquals("2026-12-31 09:00:00 15分钟前 郑静", text(ed.tv_time) + " " + text(ed.tv_tixin) + " " + text(ed.tv_kehu));
        // rb_3 is checked for the note that the tab shows with the blue marker.
        assertTrue(ed.rb_3.isChecked());
        remind(ed, R.id.rb_8, "1周前");
        ed.rb_4.performClick();
        ed.et_remark.setText("郑静年终回访，带礼品");
        save(ed);
        waitNotes(three, 10, "郑静年终回访，带礼品");
        // Switching to rb_4 turns the marker grey, and reopening shows that both the new reminder
        // and rb_4 were stored.
        colour(note(three, 0), R.mipmap.qsh2_ic_grey, 0xFFCBCDCD);
        note(three, 0).ll_content.performClick();
        FrgAddbianqian again = (FrgAddbianqian) open();
        waitFor(() -> text(again.tv_tixin).equals("1周前"));
        assertTrue(again.rb_4.isChecked());
    }

    @Test
    public void deleteNoteBySwipeOrCloseButton() throws Exception {
        FrgHomethree three = notes(login(STAFF), 10, "郑静年终回访");
        lay(rv(three.mRecyclerView), 1920);
        ItemHomeThree r = (ItemHomeThree) rv(three.mRecyclerView).findViewHolderForAdapterPosition(0);
        long t = SystemClock.uptimeMillis();
        // A drag from x 1000 to x 100 along y 100, with events 50 ms apart, must leave the menu
        // scrolled by exactly the width of the delete button.
        r.swipemenu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 100, 0));
        r.swipemenu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 600, 100, 0));
        r.swipemenu.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertEquals(r.tv_del.getMeasuredWidth(), r.swipemenu.getScrollX());
        r.tv_del.performClick();
        waitNotes(three, 10, "刘超续约洽谈");
        // The second note is deleted with the row's close button, and the page stays at ten as
        // later notes move up.
        note(three, 0).iv_gb.performClick();
        waitNotes(three, 10, "刘勇试用反馈");
        rv(three.mRecyclerView).scrollBy(0, 100000);
        // Two of the twelve notes are gone, so the end of the list holds ten rows, and the last
        // one is the note that was twelfth before.
        waitFor(() -> count(three.mRecyclerView) == 10 && text(note(three, 9).tv_zhuyi).equals("回访郑静，确认使用满意度"));
    }

    @Test
    public void customerNotesOnlyThatCustomers() throws Exception {
        FrgHomeOne1 p1 = page(login(STAFF), 1);
        waitRows(p1.mRecyclerView, 10, "郑静");
        row(p1.mRecyclerView, 0).itemView.performClick();
        FrgKehuDetail de = (FrgKehuDetail) open();
        waitFor(() -> text(de.tv_name).equals("郑静"));
        de.tv_tixin.performClick();
        FrgBianqiantixin list = (FrgBianqiantixin) open();
        // The detail screen of the first customer lists only that customer's three notes, newest
        // time first.
        waitFor(() -> count(list.mRecyclerView) == 3);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            ItemBianqiantixin r = (ItemBianqiantixin) row(list.mRecyclerView, i);
            b.append(text(r.tv_time)).append(' ').append(text(r.tv_name2)).append(' ').append(text(r.tv_zhuyi)).append(';');
        }
        assertEquals("2026-12-31 09:00:00 郑静 郑静年终回访;2026-12-23 09:00:00 郑静 给郑静寄送合同;"
                + "2026-12-21 09:30:00 郑静 回访郑静，确认使用满意度;", b.toString());
        // Adding from the customer's own list fills in the customer. The list then shows four rows
        // with the new note first, with no manual resume.
        list.iv_add.performClick();
        FrgAddbianqian add = (FrgAddbianqian) open();
        assertEquals("郑静", text(add.tv_kehu));
        add.et_remark.setText("确认发票");
        save(add);
        waitFor(() -> count(list.mRecyclerView) == 4 && text(((ItemBianqiantixin) row(list.mRecyclerView, 0)).tv_zhuyi).equals("确认发票"));
    }
}
