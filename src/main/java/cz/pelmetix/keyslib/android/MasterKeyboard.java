/*
 * Draws a piano-style keyboard as a custom View and tracks multitouch pointers over it. Each
 * measure pass rebuilds one Region per key from the view size. onDraw fills those regions,
 * repaints any key under a tracked pointer in the pressed color and labels the keys. onTouchEvent
 * keeps the pointer map current and passes raw positions, not keys, to the optional listener;
 * getKeyMessage turns such a position into a key. The octave starts from the attributes and moves
 * only within its minimum and maximum through upOctave and downOctave.
 */
package cz.pelmetix.keyslib.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cz.pelmetix.keyslib.android.enumeration.KeyDisplayNameEnum;
import cz.pelmetix.keyslib.android.enumeration.KeyEnum;
import cz.pelmetix.keyslib.android.enumeration.SidecutEnum;
import cz.pelmetix.keyslib.android.enumeration.TypeEnum;
import cz.pelmetix.keyslib.android.handler.OnMasterKeyListener;

import java.util.HashMap;
import java.util.Map;

public class MasterKeyboard extends View {
	
	/**
	 * Each MasterKeyboard instance has its own maps. Regions are rewritten on each measure pass.
	 * Pointers map a pointer id to its last position.
	 */
	private Map<KeyEnum, Region> regions = new HashMap<KeyEnum, Region>();
	private Map<Integer, PointF> pointers = new HashMap<Integer, PointF>();
	
	/**
	 * Current octave; the constructor clamps it into octaveMin..octaveMax, and upOctave and
	 * downOctave keep it there.
	 */
	private int octave;
	private int octaveMax;
	private int octaveMin;
	
	private int keyWholeColor;
	private int keyHalfColor;
	private int keyOutlineColor;
	private int keyPressedColor;
	private int keyNameColor;
	/**
	 * Chooses how keys are labelled in onDraw and what text getKeyMessage puts in its messages.
	 */
	private KeyDisplayNameEnum keyDisplayNameEnum;

	private Paint wholeKeysPaint;
	private Paint halfKeysPaint;
	private Paint outlinedKeysPaint;
	private Paint pressedKeysPaint;
	private Paint keyNamesPaint;
	/**
	 * May be null; every callback site checks it before use.
	 */
	private OnMasterKeyListener onMasterKeyListener;

	/**
	 * Passes null attributes, so every value falls back to the library resources.
	 */
	public MasterKeyboard(Context context) {
		this(context, null);
	}

	public MasterKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// No default style attribute or style resource is used, so only the XML attributes and the
		// resource fallbacks below apply.
		final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MasterKeyboard, Constants.INT_INIT, Constants.INT_INIT);
		
		try {
			octave = typedArray.getInt(R.styleable.MasterKeyboard_ocatve_default, getResources().getInteger(R.integer.octave_default));
			octaveMax = typedArray.getInt(R.styleable.MasterKeyboard_octave_max, getResources().getInteger(R.integer.octave_max));
			octaveMin = typedArray.getInt(R.styleable.MasterKeyboard_octave_min, getResources().getInteger(R.integer.octave_min));
			
			// Worked case: min 1, max 7, default 9 gives octave 7; default 0 gives 1. When max is
			// below min and the default lies between them, both octave and min are set to max.
			if (octave > octaveMax) {
				octave = octaveMax;
			} else if (octave < octaveMin) {
				octave = octaveMin;
			} else if (octaveMax < octaveMin) {
				octave = octaveMin = octaveMax;
			}
			
			keyWholeColor = typedArray.getColor(R.styleable.MasterKeyboard_key_whole_color, getResources().getColor(R.color.key_whole));
			keyHalfColor = typedArray.getColor(R.styleable.MasterKeyboard_key_half_color, getResources().getColor(R.color.key_half));
			keyOutlineColor = typedArray.getColor(R.styleable.MasterKeyboard_key_outlined_color, getResources().getColor(R.color.key_outlined));
			keyPressedColor = typedArray.getColor(R.styleable.MasterKeyboard_key_pressed_color, getResources().getColor(R.color.key_pressed));
			keyNameColor = typedArray.getColor(R.styleable.MasterKeyboard_key_name_color, getResources().getColor(R.color.key_name));
			// onDraw and getKeyMessage test this for null before switching on it.
			keyDisplayNameEnum = KeyDisplayNameEnum.valueOf(typedArray.getInt(R.styleable.MasterKeyboard_key_display_name, KeyDisplayNameEnum.NAME_OCTAVE.getId()));
		} finally {
			// Recycled in finally so the TypedArray is released even if a read throws.
			typedArray.recycle();
		}
		
		// Must run after the colors are read, because the paints copy them. The one-argument
		// constructor comes here too, with the library resources as the colors.
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		createRegions(width, height);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Guard before drawing: the paints and regions are set up in the constructor and in
		// onMeasure.
		if (regions == null || wholeKeysPaint == null || halfKeysPaint == null || outlinedKeysPaint == null
				|| pressedKeysPaint == null || keyNamesPaint == null) {
			return;
		}

		for (Map.Entry<KeyEnum, Region> entry : regions.entrySet()) {
			final KeyEnum keyEnum = entry.getKey();

			final Region region = entry.getValue();
			// A Region can hold several rectangles; the shapes with a cut-out corner from
			// createRegions split into two, and each rectangle is drawn separately.
			final RegionIterator regionIterator = new RegionIterator(region);
			final Rect rect = new Rect();

			while (regionIterator.next(rect)) {
				// The outline paint fills the whole rectangle first; drawRegions then draws 1 px
				// narrower on each side, so a 1 px outline stays visible between keys.
				canvas.drawRect(rect, outlinedKeysPaint);
				drawRegions(canvas, keyEnum, rect, wholeKeysPaint, halfKeysPaint);

				if (pointers != null) {
					for (PointF pointF : pointers.values()) {
						// One pointer inside the key is enough to draw it pressed; break stops
						// further pointer checks for this rectangle.
						if (region.contains((int) pointF.x, (int) pointF.y)) {
							drawRegions(canvas, keyEnum, rect, pressedKeysPaint, pressedKeysPaint);
							break;
						}
					}
				}				
			}
			
			if (keyDisplayNameEnum != null) {
				switch (keyDisplayNameEnum) {
				case NAME_OCTAVE:
					// The label is placed near the lower left of rect, 2 px in from the left edge
					// and 4 px up from the bottom.
					canvas.drawText(getKeyText(keyEnum), rect.left + 2.0f, rect.bottom - 4.0f, keyNamesPaint);
					break;
				
				case NAME:
					canvas.drawText(getResources().getString(keyEnum.getNameResId()), rect.left + 2.0f, rect.bottom - 4.0f, keyNamesPaint);
					break;
	
				case NONE:
				default:
					break;
				}
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled lets the event go to other views and leaves the pointer
		// map unchanged.
		if (!isEnabled()) {
			return false;
		}

		if (pointers != null) {
			final int id, index, size;
			final int action = event.getActionMasked();

			switch (action) {
			case MotionEvent.ACTION_OUTSIDE:
				break;

			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// For a second or later finger the action index picks the pointer that went down;
				// its id keys the map entry until it is lifted.
				index = event.getActionIndex();
				id = event.getPointerId(index);
				PointF pointF = new PointF(event.getX(index), event.getY(index));
				pointers.put(id, pointF);
				
				if (onMasterKeyListener != null) {
					onMasterKeyListener.onKeyDown(pointF);
				}
				
				break;

			case MotionEvent.ACTION_MOVE:
				size = event.getPointerCount();
				PointF oldPointF;

				for (int i = 0; i < size; i++) {
					// Pointers not in the map, such as any that went down while the view was
					// disabled, are skipped.
					pointF = pointers.get(event.getPointerId(i));
					
					if (pointF != null) {
						// The copy keeps the previous position for the listener; the map's own
						// PointF is then updated in place, so a listener that keeps it will see
						// later moves.
						oldPointF = new PointF(pointF.x, pointF.y);
						pointF.x = event.getX(i);
						pointF.y = event.getY(i);
						
						if (onMasterKeyListener != null) {
							onMasterKeyListener.onKeySlide(oldPointF, pointF);
						}						
					}
				}
				
				break;

			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture lifts every tracked pointer, not only the one at the action
				// index.
				for (PointF cancelled : pointers.values()) {
					if (onMasterKeyListener != null) {
						onMasterKeyListener.onKeyUp(cancelled);
					}
				}
				
				pointers.clear();
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				index = event.getActionIndex();
				id = event.getPointerId(index);
				// The entry is removed first, and the listener gets a fresh point built from the
				// event rather than the stored one.
				pointers.remove(id);
				
				if (onMasterKeyListener != null) {
					onMasterKeyListener.onKeyUp(new PointF(event.getX(index), event.getY(index)));
				}
				
				break;
			}

			// Every handled event, ACTION_OUTSIDE included, triggers a redraw so the pressed keys
			// follow the fingers.
			invalidate();
		}

		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}

	public int getOctave() {
		return octave;
	}

	public void setOctave(int octave) {
		// Stores the value as given, without the range check that upOctave and downOctave apply
		// and without a redraw.
		this.octave = octave;
	}

	public boolean isOctaveMax() {
		return octave >= octaveMax;
	}

	public boolean isOctaveMin() {
		return octave <= octaveMin;
	}
	
	public int upOctave(int inc) {
		
		// A move that would pass the maximum is ignored rather than clipped: octave 5, max 6, inc
		// 2 leaves 5 and returns 5.
		if (inc > 0 && octaveMax >= octave + inc) {
			octave += inc;
			invalidate();
		}
		
		return octave;
	}
	
	public int downOctave(int dec) {
		
		// Same rule downward: octave 2, min 1, dec 2 would give 0, so the octave stays 2.
		if (dec > 0 && octaveMin <= octave - dec) {
			octave -= dec;
			invalidate();
		}
		
		return octave;
	}
	
	public OnMasterKeyListener getOnMasterKeyListener() {
		return onMasterKeyListener;
	}

	public void setOnMasterKeyListener(OnMasterKeyListener onMasterKeyListener) {
		this.onMasterKeyListener = onMasterKeyListener;
	}
	
	public KeyMessage getKeyMessage(PointF pointF) {
		KeyMessage keyMessage = null;
		
		if (regions == null) {
			return keyMessage;
		}
		
		// Every region is tested; if several contain the point, the one met last in the map's
		// iteration order wins, and null is returned when none does.
		for (Map.Entry<KeyEnum, Region> entry : regions.entrySet()) {
			final KeyEnum keyEnum = entry.getKey();
			
			if(!entry.getValue().contains((int) pointF.x, (int) pointF.y)) {
				continue;
			}
			
			if (keyDisplayNameEnum != null) {
				switch (keyDisplayNameEnum) {
				// NAME_OCTAVE gives text with the octave; NAME and NONE both give the bare key
				// name, so a message always carries a name.
				case NAME_OCTAVE:
					keyMessage = new KeyMessage(entry.getKey(), octave, getKeyText(keyEnum));
					break;
				
				case NAME:
				case NONE:
					keyMessage = new KeyMessage(entry.getKey(), octave, getResources().getString(keyEnum.getNameResId()));
					break;
	
				default:
					break;
				}
			}
		}
		
		return keyMessage;
	}

	/**
	 * The paints copy the colors at this moment, so later changes to the color fields do not reach
	 * drawing.
	 */
	private void init() {
		wholeKeysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wholeKeysPaint.setStyle(Paint.Style.FILL);
		wholeKeysPaint.setColor(keyWholeColor);

		halfKeysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		halfKeysPaint.setStyle(Paint.Style.FILL);
		halfKeysPaint.setColor(keyHalfColor);

		outlinedKeysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinedKeysPaint.setStyle(Paint.Style.FILL);
		outlinedKeysPaint.setColor(keyOutlineColor);

		pressedKeysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pressedKeysPaint.setStyle(Paint.Style.FILL);
		pressedKeysPaint.setColor(keyPressedColor);

		keyNamesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		keyNamesPaint.setStyle(Paint.Style.FILL);
		keyNamesPaint.setColor(keyNameColor);
		keyNamesPaint.setTextSize(getResources().getDimension(R.dimen.key_name_size));
	}
	
	private void createRegions(float width, float height) {
		if (regions == null) {
			return;
		}
		
		// Each whole key takes one equal column: for example, with width 700 and a divisor of 7
		// every column is 100 px wide.
		final float wholeWidth = width / KeyEnum.typedLength(TypeEnum.WHOLE);
		// With height 202: keyHeight 200, whole keys end at y 199 and half keys at 99.5, which the
		// int casts turn into 99; tops start at y 1.
		final float keyHeight = height - 2.0f;
		final float wholeBottom = keyHeight - 1.0f;
		final float halfBottom = (keyHeight - 1.0f) * Constants.FLOAT_HALF;
		float startX = 0.0f;
		float endX;
		float halfX;
		float endY;
		float halfY;
		
		for (int i = 0x00; i < KeyEnum.values().length; i++) {
			KeyEnum keyEnum = KeyEnum.valueOf(i);
			
			if (keyEnum == null) {
				continue;
			}
			
			final SidecutEnum sidecutEnum = keyEnum.getSidecutEnum();
			
			if (sidecutEnum == null) {
				continue;
			}
			
			final Region region = new Region();
			endX = startX + wholeWidth;
			endY = wholeBottom;
			halfY = halfBottom;
			// halfX marks the middle of the current column, where a neighbouring half key ends or
			// begins.
			halfX = startX + Constants.FLOAT_HALF * wholeWidth;

			switch (sidecutEnum) {
			case LS:
				if (TypeEnum.WHOLE == keyEnum.getTypeEnum()) {
					// LS: the lower band spans the full column, and only the right half of the
					// upper band belongs to the key, leaving the upper left for a half key.
					region.op((int) startX, (int) halfY, (int) endX, (int) endY, Region.Op.UNION);
					region.op((int) halfX, 0x01, (int) endX, (int) halfY, Region.Op.UNION);
				}
				
				break;
			
			case RS:
				if (TypeEnum.WHOLE == keyEnum.getTypeEnum()) {
					region.op((int) startX, (int) halfY, (int) endX, (int) endY, Region.Op.UNION);
					// RS mirrors LS: the upper band keeps only its left half.
					region.op((int) startX, 0x01, (int) halfX, (int) halfY, Region.Op.UNION);
				}
				
				break;
			
			case BOTH:
				if (TypeEnum.WHOLE == keyEnum.getTypeEnum()) {
					// BOTH keeps only the lower band, since half keys take both upper corners.
					region.op((int) startX, (int) halfY, (int) endX, (int) endY, Region.Op.UNION);
				}
				
				break;

			case NONE:
				if (TypeEnum.WHOLE == keyEnum.getTypeEnum()) {
					region.op((int) startX, 0x01, (int) endX, (int) endY, Region.Op.UNION);
				} else if (TypeEnum.HALF == keyEnum.getTypeEnum()) {
					// A half key is shifted half a column left of startX and covers the upper band
					// only; with startX 100 and width 100 it spans x 50 to 150, straddling the
					// boundary with the previous column.
					region.op((int) (startX - Constants.FLOAT_HALF * wholeWidth), 0x01, (int) (endX - Constants.FLOAT_HALF * wholeWidth), (int) halfY, Region.Op.UNION);
				}
				
				break;
			}

			// Only whole keys advance the column, so a half key is placed relative to the whole
			// keys before it. A half key whose cut is not NONE gets an empty region.
			if (TypeEnum.WHOLE == keyEnum.getTypeEnum()) {
				startX += wholeWidth;
			}

			// put replaces the region from the previous measure pass for the same key.
			regions.put(keyEnum, region);
		}
	}
	
	private String getKeyText(KeyEnum keyEnum) {
		String keyText = null;
		
		if (keyEnum != null) {
			if (KeyEnum.C_WHOLE_UPPER == keyEnum) {
				// This key gets the next octave number: with octave 4 its suffix is 5 while every
				// other key gets 4. A null key gives null.
				keyText = getResources().getString(keyEnum.getNameResId()) + (octave + 1);
			} else {
				keyText = getResources().getString(keyEnum.getNameResId()) + octave;
			}
		}
		
		return keyText;
	}
	
	private static void drawRegions(Canvas canvas, KeyEnum keyEnum, Rect rect, Paint wholeKeys, Paint halfKeys) {
		if (canvas == null || keyEnum == null || rect == null || wholeKeys == null || halfKeys == null) {
			return;
		} else if (TypeEnum.WHOLE == keyEnum.getTypeEnum()) {
			// Whole keys reach 1 px below the rectangle, and half keys stop 2 px above theirs, so
			// on a shared edge the half key's outline stays visible.
			canvas.drawRect(rect.left + 1.0f, rect.top, rect.right - 1.0f, rect.bottom + 1.0f, wholeKeys);
		} else if (TypeEnum.HALF == keyEnum.getTypeEnum()) {
			canvas.drawRect(rect.left + 1.0f, rect.top, rect.right - 1.0f, rect.bottom - 2.0f, halfKeys);
		}
	}
}
