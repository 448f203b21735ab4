/*
 * Generates a fresh Curve25519 key pair per instance and derives a shared secret from this side's
 * private key and the peer's public key.
 */
package com.zalvevan.four.ui.mime.transfers.listener;

import org.whispersystems.curve25519.Curve25519;
import org.whispersystems.curve25519.Curve25519KeyPair;

public class KeyAgreement {

  private Curve25519 curve25519;
  public Curve25519KeyPair keyPair;

  public byte[] getPublicKey() {
    return keyPair.getPublicKey();
  }

  /**
   * Both peers get the same 32-byte secret when each passes the other's public key.
   */
  public byte[] calculateSharedSecret(byte[] userBPublicKey) {
    return curve25519.calculateAgreement(userBPublicKey, keyPair.getPrivateKey());
  }

  public KeyAgreement() {
    curve25519 = Curve25519.getInstance("best");
    keyPair = curve25519.generateKeyPair();
  }

}
