/*
 * Implements a slider puzzle view. setUp supplies the background and piece bitmaps, computeRects
 * lays out the image and a track beneath it, and onDraw paints the piece and the track thumb at
 * the same horizontal offset. Touches move that offset while dragging is allowed. On release, the
 * offset is converted back to source-image pixels and passed to the DragListenner, and dragging
 * stays locked until fail() or setSBUnMove(true) re-enables it. Because mCanDrag starts false, one
 * of those must be called before the first drag.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑块拼图：上面是背景图和拼图块，下面是滑条；拖动滑块时拼图块跟着横向移动，
 * 松手时把拼图块左边缘在背景原图上的横坐标（原图像素）回调出去，由外部判断对错
 */
public class DragImageView extends View {

    private static final int COLOR_TRACK = Color.parseColor("#F0F4F5");
    private static final int COLOR_THUMB = Color.parseColor("#007CC8");
    private static final int COLOR_FAIL = Color.parseColor("#EB4343");
    private static final int COLOR_HINT = Color.parseColor("#999999");

    private Bitmap mCover;
    private Bitmap mBlock;
    private DragListenner mDragListenner;
    /** 是否允许拖动，松手后锁住，刷新或失败后放开 */
    private boolean mCanDrag;
    /**
     * Set by fail() and cleared when a new drag starts or by reset(); it switches the thumb and
     * hint to the failure color and text.
     */
    private boolean mFailed;
    /**
     * True between a down press on the thumb and the matching up or cancel.
     */
    private boolean mDragging;
    /** 拼图块（和滑块）相对背景图左边的偏移，view 像素 */
    private float mOffset;
    /**
     * Touch x and offset at the down press; moves are applied relative to them, so the thumb does
     * not jump to the finger.
     */
    private float mDownX;
    private float mDownOffset;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mImageRect = new RectF();
    private final RectF mTrackRect = new RectF();
    private final RectF mThumbRect = new RectF();
    private final RectF mTemp = new RectF();
    private final float mDensity;
    /** 背景图显示尺寸 / 原图尺寸 */
    private float mScale = 1;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDragListenner(DragListenner dragListenner) {
        mDragListenner = dragListenner;
    }

    /**
     * cover 背景图（缺口图），block 拼图块，两张图等高
     */
    public void setUp(Bitmap cover, Bitmap block) {
        // computeRects is called here too because the view may already have its size, in which
        // case onSizeChanged need not run again.
        mCover = cover;
        mBlock = block;
        computeRects();
        invalidate();
    }

    /**
     * 滑条能否拖动
     */
    public void setSBUnMove(boolean canMove) {
        // Callers use this to release the lock set on submission; reset() leaves this flag
        // unchanged.
        mCanDrag = canMove;
    }

    /**
     * 回到起点并清掉失败提示
     */
    public void reset() {
        mOffset = 0;
        mFailed = false;
        mDragging = false;
        invalidate();
    }

    /**
     * 验证失败：回到起点，提示失败，可以再拖
     */
    public void fail() {
        mOffset = 0;
        mDragging = false;
        mFailed = true;
        // Unlike reset(), fail() re-enables dragging so the user can retry immediately.
        mCanDrag = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeRects();
    }

    /**
     * 背景图按宽度（放不下时按高度）等比缩放，下面留 40dp 滑条
     */
    private void computeRects() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Track height and gap are fixed in dp, and the image gets whatever height remains.
        float trackHeight = 40 * mDensity;
        float gap = 12 * mDensity;
        if (mCover == null || width <= 0 || height <= 0) {
            return;
        }
        // The scale is the smaller of the width fit and the fit into the height left after track
        // and gap (at least 1 px), so the image overflows neither. At density 2, in a 600 x 400
        // area with a 300 x 150 cover, the width fit is 2 and the height fit is 296/150 ≈ 1.97, so
        // mScale ≈ 1.97.
        mScale = Math.min((float) width / mCover.getWidth(),
                Math.max(1, height - trackHeight - gap) / mCover.getHeight());
        float imageWidth = mCover.getWidth() * mScale;
        // The image is centered horizontally, and the track spans exactly the image's width, so
        // thumb and piece share the same offset range.
        float left = getPaddingLeft() + (width - imageWidth) / 2;
        float top = getPaddingTop();
        mImageRect.set(left, top, left + imageWidth, top + mCover.getHeight() * mScale);
        mTrackRect.set(left, mImageRect.bottom + gap, mImageRect.right, mImageRect.bottom + gap + trackHeight);
        // Clamps an existing offset after a resize so the piece stays inside the image.
        mOffset = Math.min(mOffset, maxOffset());
    }

    private float blockWidth() {
        // Without a piece bitmap, the thumb falls back to 40dp wide.
        return mBlock == null ? 40 * mDensity : mBlock.getWidth() * mScale;
    }

    private float maxOffset() {
        // The largest offset puts the piece's right edge at the image's right edge; it is zero
        // when the piece is as wide as or wider than the image.
        return Math.max(0, mImageRect.width() - blockWidth());
    }

    /**
     * The thumb rect is derived from the offset and rebuilt before each draw and each down-press
     * hit test.
     */
    private void updateThumb() {
        float left = mTrackRect.left + mOffset;
        mThumbRect.set(left, mTrackRect.top, left + blockWidth(), mTrackRect.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCover == null) {
            return;
        }
        updateThumb();
        canvas.drawBitmap(mCover, null, mImageRect, mPaint);
        if (mBlock != null) {
            // The piece keeps the image's top and its own scaled height, moving only horizontally
            // by mOffset.
            mTemp.set(mImageRect.left + mOffset, mImageRect.top,
                    mImageRect.left + mOffset + blockWidth(), mImageRect.top + mBlock.getHeight() * mScale);
            canvas.drawBitmap(mBlock, null, mTemp, mPaint);
        }
        float radius = 4 * mDensity;
        mPaint.setColor(COLOR_TRACK);
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);
        // The hint shows only while idle at the start. It is centered in the part of the track
        // right of the thumb, since centerX + blockWidth/2 is the midpoint of that remaining span.
        if (!mDragging && mOffset == 0) {
            mTextPaint.setColor(mFailed ? COLOR_FAIL : COLOR_HINT);
            float y = mTrackRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mFailed ? "验证失败，请重试" : "向右拖动滑块完成拼图",
                    mTrackRect.centerX() + blockWidth() / 2, y, mTextPaint);
        }
        mPaint.setColor(mFailed ? COLOR_FAIL : COLOR_THUMB);
        canvas.drawRoundRect(mThumbRect, radius, radius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Refreshed here because the rect may be stale if no draw has happened since the
                // last change.
                updateThumb();
                if (!mCanDrag || mCover == null || !mThumbRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                if (getParent() != null) {
                    // Stops parents such as scroll containers from taking over the horizontal
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDragging = true;
                mFailed = false;
                mDownX = event.getX();
                mDownOffset = mOffset;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // The new offset is the down offset plus the finger's travel, clamped to
                    // 0..maxOffset.
                    mOffset = Math.max(0, Math.min(maxOffset(), mDownOffset + event.getX() - mDownX));
                    invalidate();
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    invalidate();
                    // 没拖动只是点了一下，不提交
                    if (mOffset > 0 && mDragListenner != null) {
                        // Locking before calling the listener prevents a second submission until
                        // the caller re-enables dragging.
                        mCanDrag = false;
                        // Dividing by mScale converts view pixels to source-image pixels; with
                        // mScale 2, an offset of 120 reports 60.
                        mDragListenner.onDrag(mOffset / mScale);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the piece to the start without notifying the
                // listener.
                mDragging = false;
                mOffset = 0;
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is in
                // progress.
                return mDragging;
        }
    }

    public interface DragListenner {
        /**
         * @param x 拼图块左边缘在背景原图上的横坐标（原图像素）
         */
        void onDrag(double x);
    }
}
