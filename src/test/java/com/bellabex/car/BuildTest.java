package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest and the resources that aapt builds: the launcher, and the ids that the code names by number. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void launcherIsTheLoadingScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so the one match checked below is this app's
        // own launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.bellabex.car");
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher intent. A second launcher activity makes
        // this fail.
        assertEquals(1, found.size());
        assertEquals("com.bellabex.view.LoadingActivity", found.get(0).activityInfo.name);
    }

    @Test
    public void numericIdsHoldWhatTheCodeReads() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        // car.choosetime.AppointmentTimeView and AppointmentTimeAdapter
        View timeView = inflater.inflate(2130903124, null);
        assertTrue(timeView.findViewById(2131427818) instanceof Button);
        assertTrue(timeView.findViewById(2131427819) instanceof ListView);
        assertTrue(timeView.findViewById(2131427820) instanceof ListView);
        assertTrue(inflater.inflate(2130903211, null).findViewById(2131428122) instanceof TextView);
        // The string at this raw id must be R.string.appointment_select_max. Both ways of
        // formatting it with one integer must give the same text.
        assertEquals(String.format(context.getString(R.string.appointment_select_max), 3),
                String.format(context.getString(2131100004), new Object[] {Integer.valueOf(3)}));
        // getString with a format argument must put the 3 into the result.
        assertTrue(context.getString(2131100004, 3).contains("3"));
        // car.common.CommonAddressAdapter
        View address = inflater.inflate(2130903129, null);
        assertTrue(address.findViewById(2131427830) instanceof TextView);
        assertTrue(address.findViewById(2131427829) instanceof TextView);
    }
}
