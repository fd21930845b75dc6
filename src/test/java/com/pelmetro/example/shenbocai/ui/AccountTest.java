/*
 * Checks registration, login and the Des helper against the server the shared test base starts.
 * One test registers a fresh name, logs in with it and waits for the user to be stored; another
 * walks each refusal on the login and register screens in the order those screens check; the last
 * round-trips text with Base64 special characters through Des.
 */
package com.pelmetro.example.shenbocai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.tools.Des;
import com.pelmetro.example.shenbocai.tools.SaveToSdcard;
import com.pelmetro.example.shenbocai.tools.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTest {

    /**
     * Fills all five register fields and taps 注册, returning the same screen so a refused attempt
     * can be retried in place.
     */
    private static ActivityRegister fill(ActivityRegister register, String name, String pwd, String repwd) {
        type(register, R.id.et_username, name);
        type(register, R.id.et_passwd, pwd);
        type(register, R.id.et_repasswd, repwd);
        type(register, R.id.et_nickName, "小王");
        type(register, R.id.et_mobile, "13800000000");
        click(register, "注册");
        return register;
    }

    @Test
    public void aNewUserRegistersThenLogsInAndIsSaved() throws Exception {
        // nanoTime makes the name new on each run, so it does not collide with names registered
        // earlier on the shared server.
        String name = "wang" + System.nanoTime();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        click(login, "注册");
        ActivityRegister register = fill(follow(login, ActivityRegister.class), name, "secret", "secret");
        waitForToast("注册成功");
        // Success closes the register screen; the login screen below it stays usable for the next
        // steps.
        assertTrue(register.isFinishing());

        type(login, R.id.et_username, name);
        type(login, R.id.et_passwd, "secret");
        click(login, "登录");
        waitForToast("登陆成功");
        assertTrue(User.islogin());
        assertTrue(login.isFinishing());
        // Polls the main looper until the stored record read back carries the new name.
        waitFor(() -> name.equals(SaveToSdcard.read_from_database(login, 0).getUserName()));
        assertEquals("小王", User.userdata.getNickName());
    }

    @Test
    public void blankFieldsWrongPasswordsAndTakenNamesAreRefused() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        click(login, "登录");
        waitForToast("请输入用户名！");
        type(login, R.id.et_username, "nobody");
        click(login, "登录");
        waitForToast("请输入密码！");
        type(login, R.id.et_passwd, "wrong");
        click(login, "登录");
        waitForToast("用户名或密码错误");
        assertFalse(User.islogin());

        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        fill(register, "", "a", "a");
        waitForToast("请输入用户名！");
        fill(register, "li", "", "");
        waitForToast("请输入密码！");
        fill(register, "li", "a", "b");
        waitForToast("两次输入的密码不一致！");
        // signIn registered this unique name on the server, so offering it again must be refused.
        String name = signIn("taken").getUserName();
        fill(register, name, "a", "a");
        waitForToast("用户名已存在");
        assertFalse(register.isFinishing());
    }

    @Test
    public void desRoundTripsThroughBase64() {
        String key = Des.generate_key();
        String keys = key + Des.generate_key() + Des.generate_key() + Des.generate_key();
        assertTrue(keys.matches("[!-~]{32}"));
        assertFalse("keys drawn from upper-case letters alone", keys.matches("[A-Z]+"));
        String secret = Des.encryptStr("签名 token+/=", key);
        // The secret must be Base64 text with padding only at the end, even though the input
        // itself contains +, / and =.
        assertTrue(secret.matches("[A-Za-z0-9+/]+=*"));
        assertTrue(Des.decryptStr(secret, key).equals("签名 token+/="));
    }
}
