/*
 * A one-argument Kotlin function that stores the received Boolean directly in one flag of the
 * target IntroBaseActivity and returns Unit. No setter is called and nothing else is changed here.
 */
package unnamed;

import app.intro.IntroBaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One callback per intro toggle. The kind picks which IntroBaseActivity flag gets the value: 0
 * analytics, 1 crash reports, 2 ad personalization, 3 child-directed ads.
 */
public final class SettingsBooleanSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final int kind;
   public final Object target;

   public SettingsBooleanSetter(int kind, Object target) {
      super(1);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Unit invoke(Boolean value) {
      // Unboxing makes a null argument throw NullPointerException here, before any field is
      // written.
      boolean enabled = value;
      Unit result = Unit.INSTANCE;
      switch (this.kind) {
         case 0:
            ((IntroBaseActivity)this.target).analyticsEnabled = enabled;
            return result;
         case 1:
            ((IntroBaseActivity)this.target).crashReportsEnabled = enabled;
            return result;
         case 2:
            ((IntroBaseActivity)this.target).personalizeAdsEnabled = enabled;
            return result;
         case 3:
            ((IntroBaseActivity)this.target).childAdsEnabled = enabled;
            return result;
         default:
            // Kinds outside 0 to 3 throw NullPointerException.
            throw null;
      }
   }
}
