/*
 * Shows up to three teachers as pairs of a round 27dp avatar and a one-line name, built once in
 * the constructor, so children alternate image at even indexes and text at odd indexes. addTeacher
 * copies the list and refreshes the pairs, hiding the unused ones. Once a click listener is set, a
 * GestureDetector sees every touch in dispatchTouchEvent and maps a single tap to a teacher by its
 * x position against each name's right edge. The tap lookup relies on the same alternating child
 * order that notifyDataSetChanged uses.
 */
package www.baijiayun.module_common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.RoundImageView;
import com.nj.baijiayun.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.ITheacherInfo;

public class TeacherLayout extends LinearLayout {
    private static final int MAX_COUNT = 3;
    private List<ITheacherInfo> infoList = new ArrayList<>();
    private OnTeacherClickListener onTeacherClickListener;
    private GestureDetector gestureDetector;

    public TeacherLayout(Context context) {
        this(context, null);
    }

    public TeacherLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        int photoSize = DensityUtil.dp2px(27);
        LayoutParams layoutParams = new LayoutParams(photoSize, photoSize);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The same layoutParams1 object is shared by all three name views, so each gets a 9dp left
        // and 18dp right margin.
        for (int i = 0; i < MAX_COUNT; i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setRoundMode(1);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView, layoutParams);

            TextView textView = new TextView(getContext());
            textView.setMaxWidth(DensityUtil.dp2px(60));
            textView.setTextSize(12);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.main_text_color_subtitle));
            layoutParams1.setMargins(DensityUtil.dp2px(9), 0, DensityUtil.dp2px(18), 0);
            addView(textView, layoutParams1);
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void addTeacher(List<? extends ITheacherInfo> infoList) {
        if (infoList == null) {
            return;
        }
        this.infoList.clear();
        this.infoList.addAll(infoList);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i belongs to teacher i / 2; with two teachers, children 0 to 3 are shown and 4
            // and 5 hidden, and with four or more teachers all six children are shown with the
            // first three.
            if (i < infoList.size() * 2) {
                child.setVisibility(VISIBLE);
                ITheacherInfo info = infoList.get(i / 2);
                if (i % 2 == 0) {
                    ImageLoader.with(getContext()).load(info.getAvatar()).into((ImageView) child);
                } else {
                    ((TextView) child).setText(info.getTeacher_name());
                }
            } else {
                child.setVisibility(GONE);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap that hits a teacher is consumed here, so child views and the normal click handling
        // never see its event stream.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnTeacherClickListener(OnTeacherClickListener onTeacherClickListener) {
        this.onTeacherClickListener = onTeacherClickListener;
        // Being clickable makes the default dispatch claim the down event, so the rest of the
        // gesture keeps arriving for the detector.
        setClickable(true);

        // The detector is made once and reads the listener field on each tap, so a later call only
        // swaps the listener; setting null keeps the detector but stops callbacks.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    float x = e.getX();
                    // only the first MAX_COUNT teachers have views
                    int count = Math.min(infoList.size(), MAX_COUNT);
                    if (count > 0 && TeacherLayout.this.onTeacherClickListener != null) {
                        // Taps right of the last shown name's right edge hit no teacher and return
                        // false; otherwise the first name whose right edge lies past x wins, so
                        // with edges at 100, 220 and 340 a tap at x 150 selects teacher 1, avatar
                        // and margin included.
                        View lastChild = getChildAt(count * 2 - 1);
                        if (lastChild.getX() + lastChild.getWidth() > x) {
                            for (int i = 0; i < count; i++) {
                                View textChildView = getChildAt(i * 2 + 1);
                                if (textChildView.getX() + textChildView.getWidth() > x) {
                                    TeacherLayout.this.onTeacherClickListener.onTeacherClick(infoList.get(i));
                                    return true;
                                }
                            }
                        }
                    }

                    return false;
                }
            });
        }
    }

    public interface OnTeacherClickListener {
        void onTeacherClick(ITheacherInfo info);
    }
}
