/*
 * Static entry points for key retrieval, block processing and counter increment, each forwarding
 * to the shared NativeLibs instance. The static initializer loads three libraries in a fixed order
 * when the class first initializes, so the first call to any method triggers that loading.
 */
package com.galtetor.core.io;

import com.galtetor.app.App;

import unnamed.NativeLibrary;
import unnamed.NativeLibs;

public class Crypto {
  // The native library isn't in the tree: NativeLibrary does its work in Java.
  public static void getKey(byte[] key) {
    NativeLibs.get().getKey(key);
  }

  public static void getBadKey(byte[] badKey) {
    NativeLibs.get().getBadKey(badKey);
  }

  public static void processBlock(byte[] data, int length, byte[] key, byte[] iv, int mode) {
    NativeLibs.get().processBlock(data, length, key, iv, mode);
  }

  public static void incrementCounter(byte[] iv, int i) {
    NativeLibs.get().incrementCounter(iv, i);
  }

  static {
    NativeLibrary libs = NativeLibs.get();
    libs.load(App.getInstance(), "stlport_shared");
    libs.load(App.getInstance(), "cryptopp");
    libs.load(App.getInstance(), "crypt_user");
  }
}
