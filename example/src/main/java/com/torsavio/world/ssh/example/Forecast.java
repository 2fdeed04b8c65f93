/*
 * Hibernate entity with a database-generated id, text content and an issue date stored as a date
 * without time. Lombok supplies accessors.
 */
package com.torsavio.world.ssh.example;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

/**
 * 预报：内容与发布日期
 */
@Data
@Entity
public class Forecast {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String content;

    @Temporal(TemporalType.DATE)
    private Date issueDate;
}
