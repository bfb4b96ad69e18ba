package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for ButterKnife's BindView: marks a field that the generated _ViewBinding class fills. */
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
