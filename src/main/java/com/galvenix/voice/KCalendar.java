package com.galvenix.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 月历视图：6 行 7 列（周日开头），显示一个月的日期，标记过的日期（yyyy-MM-dd）画上底色；
 * 翻月时通知 OnCalendarDateChangedListener（年，月 1-12）。
 */
public class KCalendar extends View {

	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	private final Calendar month = Calendar.getInstance();
	private final HashMap<String, Integer> marks = new HashMap<String, Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private OnCalendarDateChangedListener listener;

	public KCalendar(Context context) {
		super(context);
		month.set(Calendar.DAY_OF_MONTH, 1);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setDateChangeListener(OnCalendarDateChangedListener listener) {
		this.listener = listener;
	}

	public void previousMonth() {
		move(-1);
	}

	public void nextMonth() {
		move(1);
	}

	private void move(int months) {
		month.add(Calendar.MONTH, months);
		invalidate();
		if (listener != null)
			listener.onCalendarDateChanged(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
	}

	/** dates 为 yyyy-MM-dd 字符串 */
	public void addMarks(List dates, int color) {
		for (Object date : dates)
			marks.put(String.valueOf(date), color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(w, resolveSize(w * 6 / 7, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cw = getWidth() / 7f, ch = getHeight() / 6f;
		paint.setTextSize(ch * 0.4f);
		Calendar day = (Calendar) month.clone();
		int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		String today = dayFormat.format(Calendar.getInstance().getTime());
		for (int d = 1; d <= days; d++) {
			day.set(Calendar.DAY_OF_MONTH, d);
			int cell = offset + d - 1;
			float x = (cell % 7) * cw, y = (cell / 7) * ch;
			String key = dayFormat.format(day.getTime());
			Integer mark = marks.get(key);
			if (mark != null) {
				paint.setColor(mark);
				canvas.drawRect(x + 2, y + 2, x + cw - 2, y + ch - 2, paint);
			}
			paint.setColor(key.equals(today) ? Color.RED : Color.parseColor("#ff1f303a"));
			canvas.drawText(String.valueOf(d), x + cw / 2, y + ch / 2 - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
