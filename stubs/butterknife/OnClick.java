package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for ButterKnife's OnClick: marks a method that the generated _ViewBinding class calls on a click. */
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value();
}
