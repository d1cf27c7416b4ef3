package androidx.cardview;

public final class R
{
  private R() {}

  public static final class attr
  {
    public static final int cardViewStyle;
    public static final int cardBackgroundColor = 2130968761;
    public static final int cardCornerRadius = 2130968762;
    public static final int cardElevation = 2130968763;
    public static final int cardMaxElevation = 2130968765;
    public static final int cardPreventCornerOverlap = 2130968766;
    public static final int cardUseCompatPadding = 2130968767;
    public static final int contentPadding = 2130968930;
    public static final int contentPaddingBottom = 2130968931;
    public static final int contentPaddingLeft = 2130968933;
    public static final int contentPaddingRight = 2130968934;
    public static final int contentPaddingTop = 2130968936;

    static
    {
      cardViewStyle = 2130968768;
    }

    private attr() {}
  }

  public static final class color
  {
    public static final int cardview_dark_background = 2131099709;
    public static final int cardview_light_background = 2131099710;
    public static final int cardview_shadow_end_color = 2131099711;
    public static final int cardview_shadow_start_color = 2131099712;

    private color() {}
  }

  public static final class dimen
  {
    public static final int cardview_compat_inset_shadow = 2131165280;
    public static final int cardview_default_elevation = 2131165281;
    public static final int cardview_default_radius = 2131165282;

    private dimen() {}
  }

  public static final class style
  {
    public static final int Base_CardView = 2132017182;
    public static final int CardView = 2132017455;
    public static final int CardView_Dark = 2132017456;
    public static final int CardView_Light = 2132017457;

    private style() {}
  }

  public static final class styleable
  {
    public static final int[] CardView;
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;

    static
    {
      CardView = new int[] { 16843071, 16843072, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968930, 2130968931, 2130968933, 2130968934, 2130968936 };
    }

    private styleable() {}
  }
}
