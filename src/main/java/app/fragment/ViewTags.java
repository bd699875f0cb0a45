package app.fragment;

// Resource ids used as view tags.
public abstract class ViewTags {


    /**
     * Fixed literals; they stay valid only while the generated resource ids keep these values.
     */
    public static final int fragment_container_view_tag = 2131231014;

    public static final int special_effects_controller_view_tag = 2131231328;

    public static final int visible_removing_fragment_view_tag = 2131231439;

}
