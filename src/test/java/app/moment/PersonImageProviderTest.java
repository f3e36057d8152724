/*
 * Binds a PersonImageProvider card for a UserBasesBean and checks the name, the job text and which
 * placeholder the photo shows. The placeholder follows the signed-in user's gender, so the test
 * sets that gender before each bind. The gender is shared through UserInfo, so the value found
 * when the instance is built is put back after each test.
 */
package app.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserBasesBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonImageProviderTest {
    /**
     * Read when JUnit builds the instance for a test, before the test changes it.
     */
    private final String gender = UserInfo.getInstance().getGender();

    @After
    public void tearDown() {
        UserInfo.getInstance().setGender(gender);
    }

    private BaseViewHolder bind(UserBasesBean user) {
        // Every row reports type 1, and createViewHolder below is asked for type 1 too, so both
        // resolve to PersonImageProvider.
        BaseProviderMultiAdapter<UserBasesBean> adapter = new BaseProviderMultiAdapter<UserBasesBean>() {
            {
                addItemProvider(new PersonImageProvider());
            }

            @Override
            protected int getItemType(List<? extends UserBasesBean> data, int position) {
                return 1;
            }
        };
        // The list's context carries a MaterialComponents theme, and the inflated rows take their
        // attributes from it.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light_NoActionBar));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setList(Collections.singletonList(user));
        // The holder is created and bound directly, so no measure or layout is needed before its
        // views are read.
        BaseViewHolder holder = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    /** A man sees women's cards (and the reverse): the photo waits under the other gender's placeholder. */
    @Test
    public void theCardShowsTheUserWithTheOtherGendersPlaceholder() {
        UserBasesBean user = new UserBasesBean();
        user.setNickName("Ann");
        user.setJob("IT-工程师");
        user.setHeadImgUrl("http://127.0.0.1:9/ann.png");

        UserInfo.getInstance().setGender("man");
        BaseViewHolder holder = bind(user);
        assertEquals("Ann", ((TextView) holder.getView(R.id.tv_name)).getText().toString());
        // The job IT-工程师 is shown as 工程师, the part after the dash.
        assertEquals("工程师", ((TextView) holder.getView(R.id.tv_age)).getText().toString());
        assertEquals(R.mipmap.zentetec_ic_new_person_loading_women,
                shadowOf(((ImageView) holder.getView(R.id.iv_head)).getDrawable()).getCreatedFromResId());

        UserInfo.getInstance().setGender("women");
        assertEquals(R.mipmap.zentetec_ic_new_person_loading_man,
                shadowOf(((ImageView) bind(user).getView(R.id.iv_head)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aJobWithoutADashIsShownWhole() {
        UserBasesBean user = new UserBasesBean();
        user.setNickName("Bo");
        user.setJob("学生");
        assertEquals("学生", ((TextView) bind(user).getView(R.id.tv_age)).getText().toString());
    }
}
