/*
 * Selectable disease entry: a fixed code and name plus a mutable choose flag that a picker can
 * toggle.
 */
package com.neusoft.healthcarebao.clinicpay;

/**
 * 可选的病种：编码 value、名称 name，以及是否选中。
 */
public class DiseaseDto {
    private String value;
    private String name;
    private boolean choose;

    /**
     * choose is only the initial selection. value and name cannot change after construction
     * because they have no setters.
     */
    public DiseaseDto(String value, String name, boolean choose) {
        this.value = value;
        this.name = name;
        this.choose = choose;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
