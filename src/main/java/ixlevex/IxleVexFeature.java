package ixlevex;

import androidx.fragment.app.Fragment;

import app.module2.FeatureModule;
import app.ixlevex.IxleVexFeatureApi;
import ixlevex.list.RecruitingBoardsListFragment;

import org.jetbrains.annotations.NotNull;

public class IxleVexFeature extends FeatureModule implements IxleVexFeatureApi {

  public IxleVexFeature() {
    // The key is the simple name of the implemented IxleVexFeatureApi interface.
    super("IxleVexFeatureApi");
  }

  @NotNull
  @Override public Fragment getFragment() {
    // Every call builds a new fragment, so callers get no shared instance.
    return new RecruitingBoardsListFragment();
  }

}
