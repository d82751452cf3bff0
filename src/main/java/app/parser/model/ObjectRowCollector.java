/*
 * Gathers each processed row into a list that is created afresh when processing starts. When
 * processing ends, it stores the result of context.LIo1IlL() as headers.
 */
package app.parser.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectRowCollector extends AbstractRowProcessor {

    public List<Object[]> rows;
    public String[] headers;

    public List<Object[]> getRows() {
        // Before processStarted runs, this is an empty immutable list.
        return rows == null ? Collections.<Object[]>emptyList() : rows;
    }

    @Override
    public void rowProcessed(Object[] row, com.univocity.parsers.common.oLoX_2 context) {
        rows.add(row);
    }

    public String[] getHeaders() {
        return headers;
    }

    @Override
    public void processStarted(com.univocity.parsers.common.oLoX_2 context) {
        super.processStarted(context);
        rows = new ArrayList<Object[]>(100);
    }

    @Override
    public void processEnded(com.univocity.parsers.common.oLoX_2 context) {
        super.processEnded(context);
        // Unlike in the bean collector, headers are read after the superclass finishes.
        headers = context.LIo1IlL();
    }
}
