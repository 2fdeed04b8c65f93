/*
 * Integration tests over the full ExampleConfig context. They cover service save, update and
 * delete, each filter criterion and ordering, and paging both through the service and directly on
 * the DAO. Date binding through the controller is checked via MockMvc, and every test starts from
 * the three forecasts written by fill.
 */
package com.torsavio.world.ssh.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.torsavio.world.ssh.core.dao.EnumCriteria;
import com.torsavio.world.ssh.core.dao.SearchFilter;
import com.torsavio.world.ssh.core.data.PageRequest;
import com.torsavio.world.ssh.core.data.Paged;
import com.torsavio.world.ssh.core.exception.DataAccessException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = ExampleConfig.class)
public class ExampleTest {

    @Resource
    private ForecastService service;

    @Resource
    private ForecastDao dao;

    @Resource
    private PlatformTransactionManager transactionManager;

    @Resource
    private WebApplicationContext wac;

    /**
     * Refilled before each test. Ids are generated on save, so tests compare lists of ids.
     */
    private Forecast a, b, c;

    private static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    private Forecast save(String content, Date issueDate) {
        Forecast forecast = new Forecast();
        forecast.setContent(content);
        forecast.setIssueDate(issueDate);
        service.save(forecast);
        return forecast;
    }

    private static List<Long> ids(List<Forecast> forecasts) {
        List<Long> ids = new ArrayList<Long>();
        for (Forecast forecast : forecasts) {
            ids.add(forecast.getId());
        }
        return ids;
    }

    /**
     * Counts the rows matching one filter on its own.
     */
    private long count(EnumCriteria criteria, String field, Object value) {
        return service.getCount(Arrays.asList(new SearchFilter(field, criteria, value)));
    }

    /** 银川 小雨 01-08，石嘴山 中雨 01-09，固原 晴 无日期 */
    @Before
    public void fill() throws Exception {
        // Clears old rows first because the in-memory database keeps them for as long as the
        // context lives.
        for (Forecast forecast : service.findAll()) {
            service.delete(forecast);
        }
        a = save("银川 小雨", date("2016-01-08"));
        b = save("石嘴山 中雨", date("2016-01-09"));
        c = save("固原 晴", null);
    }

    @Test
    public void saveFindUpdateDelete() {
        assertEquals("银川 小雨", service.findOne(a.getId()).getContent());
        a.setContent("银川 中雨");
        service.update(a);
        assertEquals("银川 中雨", service.findOne(a.getId()).getContent());
        // Once deleted, findOne returns null, and deleting the same id again must throw
        // DataAccessException.
        service.delete(a.getId());
        assertNull(service.findOne(a.getId()));
        try {
            service.delete(a.getId());
            fail("deleting a missing id must throw");
        } catch (DataAccessException expected) {
        }
    }

    @Test
    public void filtersCountAndOrder() throws Exception {
        assertEquals(1, count(EnumCriteria.EQ, "content", "固原 晴"));
        // LIKE treats the value as a SQL pattern, so %雨 matches the two contents ending in 雨.
        assertEquals(2, count(EnumCriteria.LIKE, "content", "%雨"));
        // Date comparisons skip the undated row: GT the first date counts one and GE counts two.
        assertEquals(1, count(EnumCriteria.GT, "issueDate", date("2016-01-08")));
        assertEquals(2, count(EnumCriteria.GE, "issueDate", date("2016-01-08")));
        assertEquals(1, count(EnumCriteria.LT, "issueDate", date("2016-01-09")));
        assertEquals(2, count(EnumCriteria.LE, "issueDate", date("2016-01-09")));
        // BETWEEN takes a two-element list as inclusive bounds, and IN takes an array of values.
        assertEquals(2, count(EnumCriteria.BETWEEN, "issueDate",
                new ArrayList<Date>(Arrays.asList(date("2016-01-07"), date("2016-01-09")))));
        assertEquals(2, count(EnumCriteria.IN, "content", new Object[] { "固原 晴", "银川 小雨" }));
        assertEquals(1, count(EnumCriteria.ISNULL, "issueDate", null));
        assertEquals(1, count(EnumCriteria.EQORISNULL, "issueDate", null));
        HashMap<String, Object> both = new HashMap<String, Object>();
        both.put("content", "石嘴山 中雨");
        both.put("issueDate", date("2016-01-09"));
        // ALLEQ takes no field and a map of field to value, all of which must match.
        assertEquals(1, count(EnumCriteria.ALLEQ, null, both));
        // SQL passes a raw restriction in which {alias} stands for the entity's table alias.
        assertEquals(2, count(EnumCriteria.SQL, null, "{alias}.issueDate is not null"));

        SearchFilter rain = new SearchFilter("content", EnumCriteria.LIKE, "%雨");
        // ORDER sorts alongside the LIKE filter: ascending issue date gives a then b, and
        // descending gives b then a.
        assertEquals(Arrays.asList(a.getId(), b.getId()),
                ids(service.findAll(Arrays.asList(rain, new SearchFilter("issueDate", EnumCriteria.ORDER, "asc")))));
        List<SearchFilter> latestRain = Arrays.asList(rain, new SearchFilter("issueDate", EnumCriteria.ORDER, "desc"));
        assertEquals(Arrays.asList(b.getId(), a.getId()), ids(service.findAll(latestRain)));

        // These DAO calls bypass the service, so each one runs inside a TransactionTemplate
        // transaction.
        TransactionTemplate tx = new TransactionTemplate(transactionManager);
        // Limit 1 keeps only the first row of the descending order, which is b.
        assertEquals(Arrays.asList(b.getId()), ids(tx.execute(s -> dao.findMaxResult(latestRain, 1))));
        // The plain value 雨 counts both rainy forecasts, so this overload does not test equality.
        assertEquals(2L, (long) tx.execute(s -> dao.getCount("content", "雨")));
        assertEquals(Arrays.asList(c.getId(), b.getId(), a.getId()), ids(tx.execute(s -> dao.findAll("content", "ASC"))));
    }

    @Test
    public void pagesByFilterAndByOrder() {
        Paged paged = new Paged();
        // Paged pages are one-based: page 2 with one row, sorted by content, returns the second of
        // three rows, b, and sets totalCount to 3.
        paged.setPlainPageNum(2);
        paged.setRows(1);
        List<Forecast> page = service.findPageByFilter(
                Arrays.asList(new SearchFilter("content", EnumCriteria.ORDER, "asc")), paged);
        assertEquals(Arrays.asList(b.getId()), ids(page));
        assertEquals(3, paged.getTotalCount());

        TransactionTemplate tx = new TransactionTemplate(transactionManager);
        // PageRequest pages are zero-based. Page 1 of size 2 starts at offset 2 and holds the one
        // remaining row, and page 3 of size 1 starts past the end, so it is empty.
        assertEquals(1, tx.execute(s -> dao.findAll(new PageRequest(1, 2))).getContent().size());
        assertTrue(tx.execute(s -> dao.findAll(new PageRequest(3, 1))).getContent().isEmpty());
        // Descending content order is a, b, c, so page 0 of size 2 returns a and b.
        assertEquals(Arrays.asList(a.getId(), b.getId()),
                ids(tx.execute(s -> dao.findAll(new PageRequest(0, 2), "content", "DESC")).getContent()));
    }

    @Test
    public void controllerBindsStrictDates() throws Exception {
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(wac).build();
        // issueDate binds from yyyy-MM-dd text. An impossible month and day must be rejected with
        // 400 rather than accepted.
        mvc.perform(post("/forecast/save").param("content", "吴忠 小雪").param("issueDate", "2016-01-10"))
                .andExpect(status().isOk());
        assertEquals(date("2016-01-10"),
                service.findAll(Arrays.asList(new SearchFilter("content", EnumCriteria.EQ, "吴忠 小雪"))).get(0).getIssueDate());
        mvc.perform(post("/forecast/save").param("content", "吴忠 小雪").param("issueDate", "2016-13-40"))
                .andExpect(status().isBadRequest());
    }
}
