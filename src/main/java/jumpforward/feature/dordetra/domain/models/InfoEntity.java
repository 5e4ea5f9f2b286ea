package jumpforward.feature.dordetra.domain.models;

import java.util.List;

/**
 * One field of a comp-ticket form (request information, guest review): what it is (type), how it
 * is shown (viewType), its label, whether it is shown and required, its current value or checked
 * state, and for choice fields the options to pick from. The form views write the user's input
 * back into value or checked, and the mappers read it from there when saving.
 */
public final class InfoEntity {
    private EntityType type;
    private EntityViewType viewType;
    private Long id;
    private String key;
    private boolean visible;
    private boolean required;
    private boolean checked;
    private String label;
    private String value;
    private List<OptionItem> options;

    public final EntityType getType() {
        return type;
    }

    public final void setType(EntityType type) {
        this.type = type;
    }

    public final EntityViewType getViewType() {
        return viewType;
    }

    public final void setViewType(EntityViewType viewType) {
        this.viewType = viewType;
    }

    /** The record the field stands for (question, option, guest, coach type, school, state). */
    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    /** The guest form's question ids are Integers. */
    public final void setId(Integer id) {
        this.id = id == null ? null : id.longValue();
    }

    /** The raw option key of a choice field whose value holds the option's display text. */
    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean getRequired() {
        return required;
    }

    public final void setRequired(boolean required) {
        this.required = required;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final List<OptionItem> getOptions() {
        return options;
    }

    public final void setOptions(List<OptionItem> options) {
        this.options = options;
    }
}
