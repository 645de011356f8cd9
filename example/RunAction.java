/* Does the installer engine's part: sets the action's bean properties and calls it. */
import com.ibm.wstools.UpdatePropertyFileAction;
import com.installshield.product.ProductActionSupport;
import java.beans.PropertyDescriptor;

public class RunAction {
    /** Usage: RunAction install|replace|uninstall name=value... */
    public static void main(String[] args) throws Exception {
        UpdatePropertyFileAction a = new UpdatePropertyFileAction();
        // Starts at 1 because args[0] names the mode; the split limit of 2 keeps any later '=' in
        // the value, so "propertyValue=a=b" sets "a=b".
        for(int i = 1; i < args.length; i++) {
            String[] nv = args[i].split("=", 2);
            PropertyDescriptor d = new PropertyDescriptor(nv[0], a.getClass());
            // Boolean.valueOf gives true only for "true" in any letter case; every other property
            // type gets the raw string.
            d.getWriteMethod().invoke(a, d.getPropertyType() == boolean.class ? Boolean.valueOf(nv[1]) : nv[1]);
        }
        ProductActionSupport s = new ProductActionSupport();
        // A mode matching no case runs nothing; replace passes a fresh, unconfigured action as the
        // old one.
        switch(args[0]) {
            case "install": a.install(s); break;
            case "replace": a.replace(new UpdatePropertyFileAction(), s); break;
            case "uninstall": a.uninstall(s); break;
        }
    }
}
