/*
 * Firebase component processor that rewraps each named component so that building it is recorded
 * as an Android trace section labelled with the component name. processRegistrar returns a new
 * list in the registrar's order, holding wrapped copies for named components and the originals for
 * unnamed ones.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentProcessor implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> traceableComponents = new ArrayList<>();
        for (final Component<?> component : componentRegistrar.getComponents()) {
            final String name = component.getName();
            // A null name gives no label for the trace section, so such components pass through
            // unchanged.
            if (name != null) {
                @SuppressWarnings("unchecked") final Component c = component.withFactory(
                   new ComponentFactory() {
                      @Override
                      public Object create(ComponentContainer container) {
                         // The finally block ends the section even when the original factory
                         // throws, keeping each begin paired with an end on the same thread.
                         try{
                            TraceSections.beginTrace(name);
                            return component.getFactory().create(container);
                         }finally{
                            TraceSections.endTrace();
                         }
                      }
                   }
                );
                traceableComponents.add(c);
            } else {
                // we don't know the component name so we can't trace it
                traceableComponents.add(component);
            }
        }

        return traceableComponents;
    }
}
