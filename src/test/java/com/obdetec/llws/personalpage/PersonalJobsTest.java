package com.obdetec.llws.personalpage;

import android.content.Intent;
import android.widget.TextView;

import com.dalretec.modellib.api.AccountApi;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.mine.activity.MyTeamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalJobsTest extends AppTestBase {

    private static void login(String phone) {
        AccountApi.login(phone, "abc12345", "").subscribe((u, e) -> { });
        idle();
    }

    @Test
    public void minePageShowsMyInfoAndOwnerButtons() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        TextView name = main.findViewById(R.id.nameTextView);
        assertEquals("Alice", name.getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.fanNumTextView)).getText().toString());
        main.findViewById(R.id.teamButton).performClick();
        assertEquals(MyTeamActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
