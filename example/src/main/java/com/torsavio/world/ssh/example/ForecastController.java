/*
 * REST endpoints under /forecast that save, update, fetch, list, page and delete forecasts. They
 * go through the inherited BaseSpringMVCControl helpers, binding entities and paging values from
 * request parameters.
 */
package com.torsavio.world.ssh.example;

import com.torsavio.world.ssh.core.dao.EnumCriteria;
import com.torsavio.world.ssh.core.dao.SearchFilter;
import com.torsavio.world.ssh.core.data.Paged;
import com.torsavio.world.ssh.core.web.BaseSpringMVCControl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/forecast")
public class ForecastController extends BaseSpringMVCControl<Forecast, Long, ForecastService> {

    @PostMapping("/save")
    public Forecast save(Forecast forecast) {
        saveEntity(forecast);
        return forecast;
    }

    @PostMapping("/update")
    public Forecast update(Forecast forecast) {
        updateEntity(forecast);
        return forecast;
    }

    @GetMapping("/{id}")
    public Forecast get(@PathVariable Long id) {
        return queryById(id);
    }

    /**
     * 内容模糊查询，按发布日期排序（order: asc/desc）
     */
    @GetMapping("/list")
    public List<Forecast> list(@RequestParam(defaultValue = "") String content,
                               @RequestParam(defaultValue = "asc") String order) {
        // An empty content gives the pattern %%, which matches every non-null content.
        return queryByFilter(filters(content, order));
    }

    /**
     * 分页查询：plainPageNum 从1开始，rows 每页条数
     */
    @GetMapping("/page")
    public Map<String, Object> page(Paged paged, @RequestParam(defaultValue = "") String content) {
        Map<String, Object> answer = new HashMap<String, Object>();
        // Rows are put first, so the query runs before totalCount is read back from paged.
        answer.put("rows", queryPageByFilter(paged, filters(content, "asc")));
        answer.put("totalCount", paged.getTotalCount());
        return answer;
    }

    @PostMapping("/delete/{id}")
    public void delete(@PathVariable Long id) {
        deleteById(id);
    }

    /**
     * Wraps content in % for a contains match and adds an ORDER filter on issueDate with the given
     * direction. For example, content 雨 becomes %雨%.
     */
    private static List<SearchFilter> filters(String content, String order) {
        return Arrays.asList(new SearchFilter("content", EnumCriteria.LIKE, "%" + content + "%"),
                new SearchFilter("issueDate", EnumCriteria.ORDER, order));
    }
}
