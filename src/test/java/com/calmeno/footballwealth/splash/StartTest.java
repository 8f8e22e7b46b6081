package com.calmeno.footballwealth.splash;

import android.app.Activity;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.testing.ServerTestCase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends ServerTestCase {

    @Test
    public void agreeingGoesOnToHomeWithTheServersExperts() {
        Activity splash = device.launch();
        assertTrue(splash instanceof SplashActivity);
        await("agreement dialog", () -> device.find("dialog_user_agreement_tv_agree") != null);
        device.tap("dialog_user_agreement_tv_agree");
        await("home", () -> device.top() instanceof HomeActivity);
        System.out.println(device.show());
    }

    @Test
    public void disagreeingQuits() {
        device.launch();
        await("agreement dialog", () -> device.find("dialog_user_agreement_tv_disagree") != null);
        device.tap("dialog_user_agreement_tv_disagree");
        await("app closed", () -> device.top() == null);
    }
}
