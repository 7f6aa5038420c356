package com.dorrerio.grjj2

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESCrypt {

    /**
     * 使用AES加密数据
     * @param input 数据
     * @param password 密钥
     * @return  加密后字符串
     */
    fun encrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(password.toByteArray(), "AES"))
        return Base64.encodeToString(
            cipher.doFinal(input.toByteArray(charset("UTF-8"))),
            Base64.DEFAULT
        )
    }

    /**
     * 解密
     * @param input 加密数据
     * @param password  密钥
     * @return  解密字符窜
     */
    fun decrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(password.toByteArray(), "AES"))
        return String(cipher.doFinal(Base64.decode(input, Base64.DEFAULT)), charset("UTF-8"))
    }
}
