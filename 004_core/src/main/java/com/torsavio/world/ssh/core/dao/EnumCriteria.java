/*
 * Filter operators that BaseDao turns into restrictions; ORDER marks a sort entry.
 */
package com.torsavio.world.ssh.core.dao;

public enum EnumCriteria {

    EQ, ALLEQ, GT, GE, LT, LE, IN, ISNULL, LIKE, BETWEEN, EQORISNULL, SQL, ORDER;
}
