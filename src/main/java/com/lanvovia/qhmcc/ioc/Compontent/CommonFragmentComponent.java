/*
 * Fragment-scoped counterpart of the activity component: it depends on AppComponent for the
 * GsdxNetApi and fills the @Inject members of five fragments and one dialog.
 */
package com.lanvovia.qhmcc.ioc.Compontent;

import com.lanvovia.qhmcc.ioc.PerFragment;
import com.lanvovia.qhmcc.ui.frgment.HomeFragment;
import com.lanvovia.qhmcc.ui.frgment.MiGuFragment;
import com.lanvovia.qhmcc.ui.frgment.MineFragment;
import com.lanvovia.qhmcc.ui.frgment.ScoreFragment;
import com.lanvovia.qhmcc.ui.frgment.ShopFragment;
import com.lanvovia.qhmcc.ui.widget.StartPagePromptDialog;

import dagger.Component;

/**
 * 通用fragmentComponent
 */

@PerFragment
@Component(
        dependencies = AppComponent.class
)
public interface CommonFragmentComponent {

    HomeFragment inject(HomeFragment fragment);

    ShopFragment inject(ShopFragment fragment);

    ScoreFragment inject(ScoreFragment fragment);

    MiGuFragment inject(MiGuFragment fragment);

    MineFragment inject(MineFragment fragment);

    /**
     * The dialog shares the fragment scope even though it is not a fragment.
     */
    StartPagePromptDialog inject(StartPagePromptDialog dialog);
}
