/*
 * One query condition: property name, operator and value; Lombok @Data generates the accessors
 * BaseDao reads.
 */
package com.torsavio.world.ssh.core.dao;

import lombok.Data;

/**
 * implements fileter condition selected
 */
@Data
public class SearchFilter {

    private String fieldName;                                // 属性域名称

    private EnumCriteria enumCriteria;                     // 属性过滤条件

    /**
     * The type depends on the operator: HashMap for ALLEQ, ArrayList for BETWEEN, Object[] for IN,
     * String for SQL and ORDER.
     */
    private Object searhValue;                               // 属性值 value

    public SearchFilter() {
    }

    public SearchFilter(String fieldName, EnumCriteria enumCriteria,
                        Object value) {
        this.fieldName = fieldName;
        this.enumCriteria = enumCriteria;
        this.searhValue = value;
    }
}
