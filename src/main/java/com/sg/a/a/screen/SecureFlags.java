/*
 * Keeps 150 boolean flags that can be set, queried, written to a data stream and read back. It
 * also turns a hex password into a level number: decodeLevel decrypts the password with DES in CBC
 * mode, parses the plaintext as an integer and keeps its hundred-thousands part.
 */
package com.sg.a.a.screen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecureFlags
{
  private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
  private static byte[] key = new byte[8];
  private static boolean[] flags = new boolean[150];
  
  /**
   * Returns -1 on any failure: text that won't decrypt, non-numeric plaintext, a nonzero value
   * with a leading zero, or a value of 2300000 or more. Otherwise it returns val / 100000, so
   * 1234567 gives 12.
   */
  public static int decodeLevel(String password)
  {
    String src = null;
    try
    {
      src = decrypt(password.toUpperCase());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    int val;
    try
    {
      val = Integer.parseInt(src);
      if (((val != 0) && (src.startsWith("0"))) || (val >= 2300000)) {
        val = -1;
      } else {
        val /= 100000;
      }
    }
    catch (Exception e2)
    {
      val = -1;
    }
    return val;
  }
  
  public static void readFlags(DataInputStream stream)
    throws IOException
  {
    int i = 0;
    // Reads as many flags as the stored count says. A count above 150 throws an index exception,
    // and flags past a smaller count keep their current values.
    for (int len = stream.readInt(); i < len; i++) {
      flags[i] = stream.readBoolean();
    }
  }
  
  public static void writeFlags(DataOutputStream stream)
    throws IOException
  {
    int len = flags.length;
    stream.writeInt(len);
    for (int i = 0; i < len; i++) {
      stream.writeBoolean(flags[i]);
    }
  }
  
  public static boolean isFlagSet(int index)
  {
    return flags[index];
  }
  
  private static String decrypt(String hex)
  {
    IvParameterSpec dks = new IvParameterSpec(iv);
    byte[] buf = new byte[1];
    try
    {
      setKey("starCrash");
      SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, keySpec, dks);
      buf = cipher.doFinal(hexToBytes(hex));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return new String(buf);
  }
  
  public static void setFlag(int index)
  {
    flags[index] = true;
  }
  
  private static void setKey(String p_key)
  {
    int i = 0;
    for (int len = key.length; i < len; i++) {
      if (i < p_key.length()) {
        key[i] = ((byte)p_key.charAt(i));
      } else {
        key[i] = 0;
      }
    }
  }
  
  private static byte[] hexToBytes(String hex)
  {
    // Parses only the first 16 hex characters, high digit then low digit, into one 8-byte block.
    // Shorter input throws, and decrypt catches that.
    byte[] buf = new byte[8];
    byte[] bcd = hex.getBytes();
    int i = 0; for (int j = 0; i < 8; i++)
    {
      byte a = bcd[(j++)];
      byte b = bcd[(j++)];
      byte temp = (byte)(Byte.decode("0x" + new String(new byte[] { a })).byteValue() << 4);
      byte b0 = Byte.decode("0x" + new String(new byte[] { b })).byteValue();
      buf[i] = ((byte)(temp ^ b0));
    }
    return buf;
  }
}
