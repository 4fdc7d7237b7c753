/*
 * Small text helpers: they unpack a packed RGBA int into a Color, copy a JSON array into strings,
 * and split text on a separator. A null input gives a null result.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public final class TextUtils
{
  /**
   * The unsigned shift keeps the top byte positive. For example, 0xFF000080 gives r = 1, g = 0,
   * b = 0, a = 128/255 ≈ 0.502.
   */
  public static Color colorFromRgba(int rgba)
  {
    float r = ((rgba & 0xFF000000) >>> 24) / 255.0F;
    float g = ((rgba & 0xFF0000) >>> 16) / 255.0F;
    float b = ((rgba & 0xFF00) >>> 8) / 255.0F;
    float a = ((rgba & 0xFF) >>> 0) / 255.0F;
    return new Color(r, g, b, a);
  }

  public static String[] jsonToStrings(JsonValue json)
  {
    String[] result;
    if (json == null)
    {
      result = null;
    }
    else
    {
      // json.size is the child count, and each child is read as a string by its index.
      result = new String[json.size];
      for (int i = 0; i < json.size; i++) {
        result[i] = json.getString(i);
      }
    }
    return result;
  }

  public static String[] split(String text, String key)
  {
    String[] result;
    if (text == null)
    {
      result = null;
    }
    else
    {
      Array coll = new Array();
      int startFrom = 0; for (boolean done = false; !done;)
      {
        int nextIndex = text.indexOf(key, startFrom);
        if (nextIndex == -1)
        {
          done = true;
          nextIndex = text.length();
        }
        // A carriage return just before the separator is cut off and the piece is then trimmed;
        // for example, "a \r\nb" split on "\n" gives a and b.
        String res = text.substring(startFrom, nextIndex > 0 ? text.charAt(nextIndex - 1) == '\r' ? nextIndex - 1 : nextIndex : nextIndex).trim();
        // Empty pieces are skipped, so "a,,b" split on "," gives two items.
        if (!res.equals("")) {
          coll.add(res);
        }
        // The next search resumes just past the whole separator.
        startFrom = nextIndex + key.length();
      }
      result = (String[])coll.toArray(String.class);
    }
    return result;
  }
}
