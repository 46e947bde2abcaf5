package com.miredex.cis.support.security;

/**
 * Generic interface for text encrypters
 */
public interface ITextEncryptor
{
  /**
   * Sets an optional password to be used by the encrypter
   * 
   * @param password The password used to encrypt the text
   */
  public void setPassword(String password);

  /**
   * Encrypts a string
   * 
   * @param text The text to encrypt
   * @return the encrypted text
   */
  public String encrypt(String text);

  /**
   * Decrypts a string
   * 
   * @param text The text to decrypt
   * @return the decrypted text
   */
  public String decrypt(String text);
}
