/*
 * Actor that draws text with a BitmapFont, either wrapped over several lines, centred on the
 * origin, or left-anchored at its position. The font's colour and scale are taken from the actor
 * for each draw, and the scale is reset to 1 afterwards because a font passed to the constructor
 * may also be drawn elsewhere.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 类名称：TextLabel
 * 类描述：文本标签
 * 代码路径：com.sg.brironor.tutorial.common.TextLabel.java
 */
public class TextLabel extends Actor {
	private CharSequence text = "";
	/**
	 * The default font is created flipped, for y-down drawing.
	 */
	private BitmapFont font = new BitmapFont(true);
	private boolean wrap = true;
	private BitmapFont.HAlignment halign;
	private float scale = 1;

	public TextLabel() {

	}

	public TextLabel(BitmapFont font, CharSequence text, boolean wrap) {
		this(font, text, wrap, BitmapFont.HAlignment.LEFT);
	}

	public TextLabel(BitmapFont font, CharSequence text, boolean wrap,
			BitmapFont.HAlignment halign) {
		this.font = font;
		this.text = text;
		this.wrap = wrap;
		this.halign = halign;
	}

	public final BitmapFont.TextBounds getTextBounds() {
		return font.getMultiLineBounds(text);
	}

	/**
	 * The text is replaced only when its characters differ. Changing "abc" to "abd" compares up to
	 * index 2 and then replaces it; equal content keeps the old reference.
	 */
	public final void setText(CharSequence newText) {
		int length = text.length();
		int newLength = newText.length();
		boolean b = false;
		if (length == newLength) {
			b = true;
			for (int i = 0; i < length; i++) {
				if (text.charAt(i) != newText.charAt(i)) {
					b = false;
					break;
				}
			}
		}
		if (!b)
			text = newText;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color old = getColor();
		font.setColor(old.r, old.g, old.b, old.a * parentAlpha);
		font.setScale(scale);
		if (wrap)
			font.drawMultiLine(batch, text, getX(), getY(), 0, halign);
		else if (halign == BitmapFont.HAlignment.CENTER) {
			// Subtracting half the text width puts the text's centre on the origin. With origin x
			// 50 and width 30, drawing starts at x + 35.
			font.draw(batch, text, getX() + getOriginX() - getTextBounds().width / 2, getY());
		} else {
			font.draw(batch, text, getX(), getY());
		}
		font.setScale(1);
	}

	@Override
	public void setScale(float ratio) {
		scale = ratio;
		super.scale(ratio);
	}
}
