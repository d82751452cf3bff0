/*
 * Collects each bean handed over during a parse into a list. When the parse ends, it stores the
 * result of context.LIo1IlL() as headers.
 */
package app.parser.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeanListCollector<T> extends AbstractBeanProcessor<T> {

    public List<T> beans;
    public String[] headers;

    public BeanListCollector(Class<T> pojoType) {
        super(pojoType);
    }

    @Override
    public void beanProcessed(T bean, com.univocity.parsers.common.oLoX_2 context) {
        beans.add(bean);
    }

    public List<T> getBeans() {
        // Before processStarted creates the list, an empty immutable list is returned.
        return beans == null ? Collections.<T>emptyList() : beans;
    }

    public String[] getHeaders() {
        return headers;
    }

    @Override
    public void processStarted(com.univocity.parsers.common.oLoX_2 context) {
        super.processStarted(context);
        // A new list on every start drops beans from any previous run.
        beans = new ArrayList<T>();
    }

    @Override
    public void processEnded(com.univocity.parsers.common.oLoX_2 context) {
        // Headers are captured before the superclass finishes.
        headers = context.LIo1IlL();
        super.processEnded(context);
    }
}
