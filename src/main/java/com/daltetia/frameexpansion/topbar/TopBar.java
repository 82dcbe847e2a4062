/*
 * Provides a title bar view with a back label on the left, a title or a replacement custom view in
 * the middle, a row of buttons on the right, and an image view behind them that carries the bar's
 * background and alpha. The constructor inflates the layout, looks up the child views, then
 * applies TopBar attributes through setTypedByStyle, which setStyle reuses later. Buttons live in
 * a list that drives the display: every add or remove rebuilds the right-hand layout from it. Text
 * colour, flag settings and button text size are static, so new buttons from getNewButton take the
 * last values set by any TopBar.
 */
package com.daltetia.frameexpansion.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetia.frameexpansion.R;

import java.util.ArrayList;

public class TopBar extends FrameLayout implements TopBarInterface {

    public FrameLayout fl_topbar_customer_view;
    /**
     * Static, like the other button defaults below, so it is shared by every TopBar in the process
     * and read by the static getNewButton.
     */
    private static int textColor;
    private ArrayList<TopBarButton> buttons;
    public TextView tv_topbar_left;
    public TextView tv_topbar_title;
    public LinearLayout ll_topbar_right_button;
    public FrameLayout fl_topbar_custom_view;
    public ImageView topbar_background_view;
    /**
     * Only changed by setButtonFlagTextSize; until then it holds 0, and buttonFlagTextColor
     * likewise holds 0 until setButtonFlagTextColor runs.
     */
    private static float buttonFlagTextSize;
    private static float buttonTextSize;
    private static int buttonFlagTextColor;
    private String backText;
    private static int flagBackground;
    private String title;

    public TopBar(@NonNull Context context) {
        this(context, null);
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.topbar, this);
        findVMethod();
        // Must exist before setTypedByStyle runs, because setTextColor and setFlagBackground loop
        // over it.
        buttons = new ArrayList<>();
        // R.style.TopBarStyle supplies the defaults when defStyleAttr is 0 or is not found in the
        // theme.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar,
                defStyleAttr, R.style.TopBarStyle);
        setTypedByStyle(ta);
    }

    private void findVMethod() {
        tv_topbar_left = (TextView) findViewById(R.id.tv_topbar_left);
        tv_topbar_title = (TextView) findViewById(R.id.tv_topbar_title);
        ll_topbar_right_button = (LinearLayout) findViewById(R.id.ll_topbar_right_button);
        fl_topbar_custom_view = (FrameLayout) findViewById(R.id.fl_topbar_customer_view);
        topbar_background_view = (ImageView) findViewById(R.id.topbar_background_view);
        fl_topbar_customer_view = (FrameLayout) findViewById(R.id.fl_topbar_customer_view);
    }

    /**
     * Applies every TopBar attribute from ta and then recycles it, so the caller must not touch ta
     * afterwards. Sizes are read as pixels and fall back to 0 for the title or 49 for the back
     * text and buttons; text colour falls back to black and alpha to 1.0.
     */
    private void setTypedByStyle(TypedArray ta) {
        tv_topbar_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.TopBar_titleTextSize, 0));
        // The style attribute picks the variant of a monospace face, such as bold or italic.
        tv_topbar_title.setTypeface(Typeface.MONOSPACE, ta.getInteger(R.styleable.TopBar_titleStyle, 0));
        setBackDrawableResourceId(ta.getResourceId(R.styleable.TopBar_backIcon, 0));
        setBackText(ta.getString(R.styleable.TopBar_backText));
        tv_topbar_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.TopBar_backTextSize, 49));
        tv_topbar_title.setText(ta.getString(R.styleable.TopBar_title));
        setFlagBackground(ta.getResourceId(R.styleable.TopBar_flagBackground, 0));
        setTextColor(ta.getColor(R.styleable.TopBar_textColor, Color.BLACK));
        // Stored statically and only read by getNewButton, so buttons that already exist keep
        // their size.
        buttonTextSize = ta.getDimensionPixelSize(R.styleable.TopBar_buttonTextSize, 49);
        setBackBackground(ta.getResourceId(R.styleable.TopBar_backBackground, 0));
        setBackground(ta.getResourceId(R.styleable.TopBar_topbarBackground, 0));
        setBackgroundAlpha(ta.getFloat(R.styleable.TopBar_topbarAlpha, 1.0f));
        ta.recycle();
    }

    public void setStyle(int id) {
        // Only values defined in the style resource are read; any it leaves out fall back to the
        // defaults in setTypedByStyle, which resets earlier settings.
        TypedArray ta = getContext().obtainStyledAttributes(id, R.styleable.TopBar);
        setTypedByStyle(ta);
    }

    public void setBackgroundAlpha(float alpha) {
        topbar_background_view.setAlpha(alpha);
    }

    /**
     * Colours the background image view rather than the TopBar itself, so the alpha from
     * setBackgroundAlpha applies to the colour too.
     */
    public void setBackgroundColor(int color) {
        topbar_background_view.setBackgroundColor(color);
    }

    public float getBackgroundAlpha() {
        return topbar_background_view.getAlpha();
    }

    /**
     * An int overload that sets the image view's background from a resource; an id of 0 clears it.
     */
    public void setBackground(int resId) {
        topbar_background_view.setBackgroundResource(resId);
    }

    public TextView getBackView() {
        return tv_topbar_left;
    }

    /**
     * Only replaces the field: the inflated view stays in the layout, and later back setters act
     * on the given view instead.
     */
    public void setBackView(TextView backView) {
        this.tv_topbar_left = backView;
    }

    public TextView getTitleView() {
        return tv_topbar_title;
    }

    /**
     * As with setBackView, the field changes but the layout does not.
     */
    public void setTitleView(TextView titleView) {
        this.tv_topbar_title = titleView;
    }

    public LinearLayout getButtonLayout() {
        return ll_topbar_right_button;
    }

    /**
     * The single-argument TextView.setTextSize takes sp, unlike the pixel sizes used when styling.
     */
    public void setTitleTextSize(float textSize) {
        tv_topbar_title.setTextSize(textSize);
    }

    /**
     * Also stored statically, so buttons made later by getNewButton get the same colour.
     */
    public void setTextColor(int color) {
        textColor = color;
        tv_topbar_left.setTextColor(color);
        tv_topbar_title.setTextColor(color);
        for (TopBarButton item : buttons) {
            item.setTextColor(color);
        }
    }

    public void setFlagBackground(int flagBackground) {
        TopBar.flagBackground = flagBackground;
        for (TopBarButton item : buttons) {
            item.setFlagBackground(flagBackground);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        tv_topbar_title.setText(title);
    }

    public String getBackText() {
        return backText;
    }

    public void setBackText(String backText) {
        this.backText = backText;
        tv_topbar_left.setText(backText);
    }

    public void setBackBackground(int id) {
        tv_topbar_left.setBackgroundResource(id);
    }

    public void setBackDrawableResourceId(int backDrawableResourceId) {
        tv_topbar_left.setCompoundDrawablesWithIntrinsicBounds(backDrawableResourceId, 0, 0, 0);
    }

    public void showBack(boolean show) {
        if (show) {
            tv_topbar_left.setVisibility(VISIBLE);
        } else {
            tv_topbar_left.setVisibility(GONE);
        }
    }

    public ArrayList<TopBarButton> getButtons() {
        return buttons;
    }

    /**
     * Replaces the list without refreshing the layout; the shown buttons change only at the next
     * add or remove.
     */
    public void setButtons(ArrayList<TopBarButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * Builds an unattached button from the static defaults, with wrap-content width and the full
     * height of the bar.
     */
    public static TopBarButton getNewButton(Context context) {
        TopBarButton button = new TopBarButton(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button.setTextColor(textColor);
        button.setFlagTextSize(buttonFlagTextSize);
        button.setFlagTextColor(buttonFlagTextColor);
        button.setFlagBackground(flagBackground);
        button.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * position is an index into buttons, and ArrayList.add throws IndexOutOfBoundsException when
     * it is negative or beyond the current size.
     */
    public TopBarButton addButton(int position, String content, int background,
                                  OnClickListener listener) {
        TopBarButton button = getNewButton(getContext());
        button.setText(content);
        button.setBackground(background);
        button.setOnClickListener(listener);
        buttons.add(position, button);
        showButtons();
        return button;
    }

    public TopBarButton addButton(int position, int iconId, OnClickListener listener) {
        TopBarButton button = getNewButton(getContext());
        button.setIcon(iconId);
        button.setOnClickListener(listener);
        buttons.add(position, button);
        showButtons();
        return button;
    }

    /**
     * Appends at the end and, unlike the other add methods, applies none of the bar's defaults to
     * the button.
     */
    public void addButton(TopBarButton button) {
        buttons.add(button);
        showButtons();
    }

    /**
     * Removes all child views and re-adds them in list order, so the list order is the display
     * order.
     */
    private void showButtons() {
        ll_topbar_right_button.removeAllViews();
        for (TopBarButton item : buttons) {
            ll_topbar_right_button.addView(item);
        }
    }

    public void removeAllButton() {
        buttons.clear();
        showButtons();
    }

    public void removeButton(int position) {
        buttons.remove(position);
        showButtons();
    }

    /**
     * ArrayList.remove(Object) leaves the list unchanged if the button is not in it, but the
     * layout is rebuilt either way.
     */
    public void removeButton(TopBarButton button) {
        buttons.remove(button);
        showButtons();
    }

    public TopBarButton getButton(int position) {
        return buttons.get(position);
    }

    public void setButtonFlagTextColor(int color) {
        buttonFlagTextColor = color;
        for (TopBarButton item : buttons) {
            item.setFlagTextColor(color);
        }
    }

    public void setButtonFlagTextSize(float sp) {
        buttonFlagTextSize = sp;
        for (TopBarButton item : buttons) {
            item.setFlagTextSize(sp);
        }
    }

    public void setCustomView(View view) {
        // INVISIBLE rather than GONE keeps the title's space in the layout; removeCustomView makes
        // the title visible again.
        tv_topbar_title.setVisibility(INVISIBLE);
        fl_topbar_custom_view.removeAllViews();
        fl_topbar_custom_view.addView(view);
    }

    public void removeCustomView() {
        tv_topbar_title.setVisibility(VISIBLE);
        fl_topbar_custom_view.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the custom view centred by reserving the wider side's width on both sides
        int maxWidth = tv_topbar_left.getMeasuredWidth() > ll_topbar_right_button.getMeasuredWidth()
                ? tv_topbar_left.getMeasuredWidth()
                : ll_topbar_right_button.getMeasuredWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fl_topbar_custom_view.getLayoutParams();
        // Example: 1080 wide, left 150, right 200, no padding gives 1080 - 2*200 = 680. A result
        // of -1 or -2 would be read as MATCH_PARENT or WRAP_CONTENT.
        // The width is applied in this same pass, by measuring again, and asks for no new layout.
        int width = getMeasuredWidth() - maxWidth * 2 - getPaddingLeft() - getPaddingRight();
        if (lp.width != width) {
            lp.width = width;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
