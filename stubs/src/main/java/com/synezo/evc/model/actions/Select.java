// Stand-in for the host program's model: a select (list, drop-down, check box or radio button list).
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ISelect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A select: options of which some are selected. Its input type is TEXT, as its values are texts.
 */
public class Select extends AttributeForm implements ISelect {

    /** The kind of select. */
    private final transient ApiSelectType selectType;
    /** The options, in order. */
    private final transient List<String> options = new ArrayList<String>();
    /** The selected options. */
    private final transient List<String> selections = new ArrayList<String>();
    /** Whether the options of a check box or radio button list are laid out in a row. */
    private transient Boolean horizontal = Boolean.FALSE;

    /**
     * Creates a select with no options.
     *
     * @param id identifier, unique in the canvas
     * @param selectType the kind of select, e.g. DROPDOWN
     */
    public Select(final String id, final ApiSelectType selectType) {
        super(id, ApiInputType.TEXT);
        this.selectType = selectType;
    }

    @Override
    public ApiSelectType getApiSelectType() {
        return selectType;
    }

    /**
     * @param values the options, in order
     */
    public void setOptions(final String... values) {
        options.clear();
        options.addAll(Arrays.asList(values));
    }

    /**
     * @return the options, in order
     */
    @Override
    public List<String> getApiDefaultValues() {
        return options;
    }

    /**
     * @param values the selected options
     */
    public void setSelections(final String... values) {
        selections.clear();
        selections.addAll(Arrays.asList(values));
    }

    /**
     * @return the selected options
     */
    @Override
    public List<String> getApiSelections() {
        return selections;
    }

    @Override
    public Boolean isApiHorizontal() {
        return horizontal;
    }

    /**
     * @param horizontal whether the options of a list are laid out in a row (false unless set)
     */
    public void setHorizontal(final Boolean horizontal) {
        this.horizontal = horizontal;
    }
}
