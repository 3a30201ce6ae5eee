/*
 * Shows PIN entry as a row of dots instead of text: the TextView's text holds the digits, and
 * onDraw paints one circle per character plus an optional title or message, without calling
 * super.onDraw. Two dot lists drive separate effects: keyDots grow each newly typed dot through an
 * ObjectAnimator, while dots give every dot a random vertical offset during the title animation.
 * setTitle, setMessage and clear each cancel the running view animation and start their own, and
 * onDraw reads the alpha fields those animations drive. Static accessors expose those fields and
 * lists outside the class. onMeasure grows the view to fit dots and text and rebuilds both text
 * layouts at the new width.
 */
package com.galtetor.app.base.widget;

import com.galtetor.app.R;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DisplayUtils;
import unnamed.DotAnimationUpdateListener;
import unnamed.DotValueProperty;
import unnamed.PinClearAnimationListener;
import unnamed.PinDot;
import unnamed.PinDotsAnimation;
import unnamed.PinFadeAnimationA;
import unnamed.PinFadeAnimationB;
import unnamed.PinFadeAnimationC;
import android.support.v4.content.ContextCompat;

@SuppressWarnings("unchecked")
public class PINView extends TextView {
    /**
     * One generator shared by all instances, used only to scatter the title-animation dot offsets.
     */
    private final static Random random = new Random();

    private final Paint dotPaint = new Paint();
    private final TextPaint textPaint = new TextPaint();

    private int dotRadius;
    private int dotSpacing;
    private int topPadding;
    private float dotAlpha;
    private float titleAlpha;
    private float messageAlpha;

    private boolean hasTitle;

    private StaticLayout titleLayout;
    private StaticLayout messageLayout;

    // We separate the appended dots from the animation dots so they can each do independent things
    private List<PinDot> dots;
    private List<PinDot> keyDots;

    private Animation dotAnimation = new PinDotsAnimation(this);
    private Animation dotFadeAnimation = new PinFadeAnimationA(this);
    private Animation messageAnimation = new PinFadeAnimationB(this);
    private Animation clearAnimation = new PinFadeAnimationC(this);

    private AnimationSet animationSet;

    public static float setTitleAlpha(PINView receiver, float alpha) {
        return receiver.titleAlpha = alpha;
    }

    public static List<PinDot> getDots(PINView receiver) {
        return receiver.dots;
    }

    public static float getMessageAlpha(PINView receiver) {
        return receiver.messageAlpha;
    }

    public static float setMessageAlpha(PINView receiver, float alpha) {
        return receiver.messageAlpha = alpha;
    }

    public static float getDotAlpha(PINView receiver) {
        return receiver.dotAlpha;
    }

    public static float setDotAlpha(PINView receiver, float alpha) {
        return receiver.dotAlpha = alpha;
    }

    public static float getTitleAlpha(PINView receiver) {
        return receiver.titleAlpha;
    }

    public static List<PinDot> getKeyDots(PINView receiver) {
        return receiver.keyDots;
    }

    public PINView(Context context) {
        super(context);
        init();
    }

    public PINView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PINView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * hasTitle is set even for empty input, so the clear() below always runs.
     */
    public void setTitle(CharSequence charSequence) {
        hasTitle = true;
        if (!TextUtils.isEmpty(charSequence)) {
            // Built at the current measured width; onMeasure rebuilds it through copyLayout when
            // the width changes.
            titleLayout = new StaticLayout(charSequence, textPaint, getMeasuredWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);
            requestLayout();

            // Each digit gets a dot whose value is random in [dotOffset/2, 1.5 * dotOffset), with
            // dotOffset = 32 * dotRadius. Example: dotRadius 18 px gives dotOffset 576 and values
            // from 288 up to 864, which onDraw adds to each dot's y.
            int dotOffset = 4 * 8 * dotRadius;
            int textLength = getText().length();
            dots = new ArrayList<>(textLength);
            for (int i = 0; i < textLength; i++) {
                PinDot dot = new PinDot(this, 0, random.nextFloat() * dotOffset + dotOffset / 2);
                dots.add(dot);
            }

            // Cancelling and resetting first makes the set play from its first frame on every
            // call.
            cancelAnimation();
            startAnimation(animationSet);
        } else {
            titleLayout = null;
            requestLayout();
            clear();
        }
    }

    public void setTitleRes(int res) {
        setMessage(getResources().getString(res));
    }

    public void setMessage(CharSequence text) {
        hasTitle = true;
        if (!TextUtils.isEmpty(text)) {
            requestLayout();
            messageLayout = new StaticLayout(text, textPaint, getMeasuredWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);

            // Without title dots, onDraw falls back to key dots or full-size dots for the row.
            dots.clear();

            cancelAnimation();
            startAnimation(messageAnimation);
        } else {
            messageLayout = null;
            requestLayout();
            clear();
        }
    }

    public void clear() {
        clear(false);
    }

    public void clear(boolean force) {
        // Because of the inner "|| hasTitle", this reduces to force || hasTitle: without force it
        // runs only after setTitle or setMessage, and it resets hasTitle so a second call does
        // nothing.
        if (force || (hasTitle && (getText().length() != 0 || hasTitle))) {
            hasTitle = false;
            dots.clear();
            keyDots.clear();
            setText("");

            cancelAnimation();
            startAnimation(clearAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void appendDigit(char c) {
        append(String.valueOf(c));
        // numDots is taken before the add, so it is the index of the new dot that both the
        // animator and its update listener use.
        int numDots = keyDots.size();
        keyDots.add(new PinDot(this, 0, 1f));
        // On older platforms no animator runs and the dot stays at its initial full value of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            DotValueProperty property = new DotValueProperty(
                    this,
                    Float.class,
                    "PIN_SCALE_PROP"
                    );
            // The dot's value rises from 0 to 1 over 500 ms, briefly overshooting past 1; onDraw
            // uses it as a radius multiplier.
            ObjectAnimator anim = ObjectAnimator.ofFloat(keyDots.get(numDots), property, 0f, 1f);
            anim.setInterpolator(new OvershootInterpolator());
            anim.setDuration(500);
            anim.addUpdateListener(new DotAnimationUpdateListener(this, numDots, anim));
            anim.start();
        }
    }

    public void deleteDigit() {
        CharSequence sequence = getText();
        // An empty PIN is left as is; otherwise the last digit and, if present, its key dot are
        // removed together.
        if (sequence.length() != 0) {
            setText(sequence.subSequence(0, sequence.length() - 1));
            if (keyDots.size() > 0) {
                keyDots.remove(keyDots.size() - 1);
            }
        }
    }

    private void init() {
        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_dark));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 16));

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 16));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_dark));

        // Dot geometry in dp: radius 6dp, with 18dp gaps between neighbouring dot edges.
        dotRadius = DisplayUtils.dpToPx(getContext(), 6);
        dotSpacing = DisplayUtils.dpToPx(getContext(), 18);

        dotAlpha = 1.0f;
        titleAlpha = 1.0f;

        // fillAfter keeps each animation's final values after it ends instead of snapping back.
        dotAnimation.setFillAfter(true);
        dotFadeAnimation.setFillAfter(true);
        clearAnimation.setFillAfter(true);
        messageAnimation.setFillAfter(true);

        dotAnimation.setDuration(500);
        dotFadeAnimation.setDuration(250);
        clearAnimation.setDuration(250);
        messageAnimation.setDuration(250);

        dotAnimation.setInterpolator(new AccelerateInterpolator());

        // Title-set timing: dotAnimation starts when the text fade ends and runs 500 ms, and
        // dotFadeAnimation starts 250 ms later and runs 250 ms, so both end together. Example: a
        // 300 ms text fade gives dots 300–800 ms and dot fade 550–800 ms.
        Animation textFade = AnimationUtils.loadAnimation(getContext(), R.anim.text_fade);
        dotAnimation.setStartOffset(textFade.getDuration());
        dotFadeAnimation.setStartOffset(textFade.getDuration() + 250);

        // false lets each child keep its own interpolator.
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(textFade);
        animationSet.addAnimation(dotAnimation);
        animationSet.addAnimation(dotFadeAnimation);

        topPadding = 0;
        dots = new ArrayList<>(0);
        dotAnimation.setAnimationListener(new PinClearAnimationListener(this));
        keyDots = new ArrayList<>(0);
    }

    /**
     * Reset after cancel rewinds the animation so starting it again plays from the beginning.
     */
    private void cancelAnimation() {
        Animation anim = getAnimation();
        if (anim != null) {
            anim.cancel();
            anim.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width: keep the measured width if it already exceeds the content width; otherwise add
        // the content width when the content fits the spec size, else take the spec size. Example:
        // measured 100, content 150 and spec 400 give 250; with content 500 the result is 400.
        int dotSpacingAddition = MeasureSpec.getSize(widthMeasureSpec);
        if (getMeasuredWidth() > getContentWidth()) {
            dotSpacingAddition = getMeasuredWidth();
        } else if (getContentWidth() <= dotSpacingAddition) {
            dotSpacingAddition = getMeasuredWidth() + getContentWidth();
        }
        // Height works the same way: keep the measured height if it exceeds the content height,
        // otherwise add the content height.
        int targetHeight = getMeasuredHeight() > getContentHeight() ? getMeasuredHeight() : getMeasuredHeight() + getContentHeight();
        setMeasuredDimension(dotSpacingAddition, targetHeight);
        // Layouts are rebuilt at the new measured width so centered text matches the final size.
        titleLayout = copyLayout(titleLayout);
        messageLayout = copyLayout(messageLayout);
    }

    public void setTopPadding(int padding) {
        topPadding = padding;
    }

    private StaticLayout copyLayout(StaticLayout staticLayout) {
        if (staticLayout == null)
            return null;
        return new StaticLayout(staticLayout.getText(), textPaint, getMeasuredWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dotAlpha > 0f) {
            dotPaint.setAlpha((int) (dotAlpha * 255));

            int textLength = getText().length();
            // The row starts at x = width/2 - pinWidth/2, and dot i is centered at start + r + i *
            // (2r + spacing). Example: width 1080, r 18, spacing 54 and 4 digits give pinWidth
            // 306, start 387, and centers 405, 495, 585, 675.
            float dotWidth = (getMeasuredWidth() / 2.0f - getPINWidth() / 2.0f);
            float dotHeightCenter = topPadding;

            for(int i = 0; i < textLength; ++i) {
                // Three modes per dot: title dots are offset vertically by their value, key dots
                // are scaled in radius by theirs, and any digit without a key dot is drawn at full
                // size.
                if (dots.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    float rowX = dotWidth + dotRadius + i * 2 * dotRadius;
                    canvas.drawCircle(rowX + dotSpacing * i, dotHeightCenter + dots.get(i).scale, dotRadius, dotPaint);
                } else if (i < keyDots.size() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    float radiusCut = dotRadius * keyDots.get(i).scale;
                    canvas.drawCircle(dotWidth + dotRadius + i * 2 * dotRadius + dotSpacing * i, dotHeightCenter, radiusCut, dotPaint);
                } else {
                    canvas.drawCircle(dotWidth + dotRadius + i * 2 * dotRadius + dotSpacing * i, dotHeightCenter, dotRadius, dotPaint);
                }
            }
        }
        if (titleAlpha > 0f && titleLayout != null) {
            canvas.save();
            textPaint.setAlpha((int) (titleAlpha * 255));
            // Title and message are both centered vertically on topPadding, the same y as the dot
            // row.
            canvas.translate(0, topPadding - titleLayout.getHeight() / 2.0f);
            titleLayout.draw(canvas);
            canvas.restore();
        }
        if (messageAlpha > 0f && messageLayout != null) {
            canvas.save();
            textPaint.setAlpha((int) (messageAlpha * 255));
            canvas.translate(0, topPadding - messageLayout.getHeight() / 2.0f);
            messageLayout.draw(canvas);
            canvas.restore();
        }
    }

    private int getPINWidth() {
        int textLength = getText().length();
        // Example: 4 digits with r 18 and spacing 54 give 144 + 162 = 306. With no digits the
        // result is -dotSpacing, and getContentWidth's max with the text widths keeps content
        // width at 0 or more.
        return 2 * textLength * dotRadius + (textLength - 1) * dotSpacing;
    }

    private int getContentWidth() {
        return Math.max(getPINWidth(),
                Math.max(titleLayout == null ? 0 : (int) textPaint.measureText(titleLayout.getText().toString()),
                        messageLayout == null ? 0 : (int) textPaint.measureText(messageLayout.getText().toString())));
    }

    private int getContentHeight() {
        // The larger of |descent + ascent| for the dot paint and one dot's diameter.
        return Math.max((int) Math.abs(dotPaint.descent() + dotPaint.ascent()), 2 * dotRadius);
    }
}
