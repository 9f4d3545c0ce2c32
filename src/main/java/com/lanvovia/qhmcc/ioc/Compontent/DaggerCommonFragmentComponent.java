/*
 * Wires the presenters and injected fields for five fragments and StartPagePromptDialog from one
 * AppComponent, in the same pattern as the activity component. build() checks that an AppComponent
 * was given, the private constructor runs initialize once, and initialize makes a GsdxNetApi
 * provider before the presenter factories that need it, then each presenter provider before the
 * fragment injector it feeds. Each inject overload then runs its stored injector on the given
 * instance and returns that instance.
 */
package com.lanvovia.qhmcc.ioc.Compontent;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.presenter.HomePresenter;
import com.lanvovia.qhmcc.mvp.presenter.HomePresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.MiGuPresenter;
import com.lanvovia.qhmcc.mvp.presenter.MiGuPresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.MinePresenter;
import com.lanvovia.qhmcc.mvp.presenter.MinePresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.ScorePresenter;
import com.lanvovia.qhmcc.mvp.presenter.ScorePresenter_Factory;
import com.lanvovia.qhmcc.mvp.presenter.ShopPresenter;
import com.lanvovia.qhmcc.mvp.presenter.ShopPresenter_Factory;
import com.lanvovia.qhmcc.ui.frgment.HomeFragment;
import com.lanvovia.qhmcc.ui.frgment.HomeFragment_MembersInjector;
import com.lanvovia.qhmcc.ui.frgment.MiGuFragment;
import com.lanvovia.qhmcc.ui.frgment.MiGuFragment_MembersInjector;
import com.lanvovia.qhmcc.ui.frgment.MineFragment;
import com.lanvovia.qhmcc.ui.frgment.MineFragment_MembersInjector;
import com.lanvovia.qhmcc.ui.frgment.ScoreFragment;
import com.lanvovia.qhmcc.ui.frgment.ScoreFragment_MembersInjector;
import com.lanvovia.qhmcc.ui.frgment.ShopFragment;
import com.lanvovia.qhmcc.ui.frgment.ShopFragment_MembersInjector;
import com.lanvovia.qhmcc.ui.widget.StartPagePromptDialog;
import com.lanvovia.qhmcc.ui.widget.StartPagePromptDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonFragmentComponent implements CommonFragmentComponent {
  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private Provider<MiGuPresenter> miGuPresenterProvider;

  private MembersInjector<MiGuFragment> miGuFragmentMembersInjector;

  private Provider<ShopPresenter> shopPresenterProvider;

  private MembersInjector<ShopFragment> shopFragmentMembersInjector;

  private Provider<ScorePresenter> scorePresenterProvider;

  private MembersInjector<ScoreFragment> scoreFragmentMembersInjector;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<StartPagePromptDialog> startPagePromptDialogMembersInjector;

  /**
   * Declared last yet assigned first in initialize, since all five presenter factories and the
   * dialog injector read it during wiring.
   */
  private Provider<GsdxNetApi> getGsdxNetApiProvider;

  private DaggerCommonFragmentComponent(Builder builder) {
    // Checked only when assertions are enabled; build() always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getGsdxNetApiProvider =
        new Factory<GsdxNetApi>() {
          // Holds the AppComponent reference taken from the builder when initialize runs, so later
          // Builder changes do not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GsdxNetApi get() {
            return Preconditions.checkNotNull(
                appComponent.getGsdxNetApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.homePresenterProvider =
        HomePresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(homePresenterProvider);

    this.miGuPresenterProvider =
        MiGuPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.miGuFragmentMembersInjector =
        MiGuFragment_MembersInjector.create(miGuPresenterProvider);

    this.shopPresenterProvider =
        ShopPresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.shopFragmentMembersInjector =
        ShopFragment_MembersInjector.create(shopPresenterProvider);

    this.scorePresenterProvider =
        ScorePresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.scoreFragmentMembersInjector =
        ScoreFragment_MembersInjector.create(scorePresenterProvider);

    this.minePresenterProvider =
        MinePresenter_Factory.create(MembersInjectors.noOp(), getGsdxNetApiProvider);

    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(minePresenterProvider);

    // The dialog has no presenter, so its injector is given the API provider directly.
    this.startPagePromptDialogMembersInjector =
        StartPagePromptDialog_MembersInjector.create(getGsdxNetApiProvider);
  }

  /**
   * Fills the fragment's fields in place and returns the same object so the call can be chained;
   * the other overloads differ only in type and injector.
   */
  @Override
  public HomeFragment inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public MiGuFragment inject(MiGuFragment fragment) {
    miGuFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public ShopFragment inject(ShopFragment fragment) {
    shopFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public ScoreFragment inject(ScoreFragment fragment) {
    scoreFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public MineFragment inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public StartPagePromptDialog inject(StartPagePromptDialog dialog) {
    startPagePromptDialogMembersInjector.injectMembers(dialog);
    return dialog;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException when appComponent was never set, before any wiring is
     * attempted.
     */
    public CommonFragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommonFragmentComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; a second call replaces the first value, and
     * the method returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
