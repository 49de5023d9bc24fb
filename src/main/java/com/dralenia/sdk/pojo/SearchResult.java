/*
 * Holds one page of a search: paging counts, sort order and the rows. The rows' type depends on
 * the call, such as UserProfile, Event, EventStatistic or Statistics in the tests.
 */
package com.dralenia.sdk.pojo;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

	/**
	 * Boxed, so a count the answer lacks stays null; the tests expect recordsSum "2" to come back
	 * as 2.
	 */
	private Integer recordsSum;
	private Integer pageNum;
	private Integer recordsPerPage;
	private Integer pagesSum;
	private Integer recordsFrom;
	private Integer recordsTo;
	private String sortColumn;
	private Boolean sortAsc;
	/**
	 * Starts empty, never null. getObjects returns this same list, so callers see later additions
	 * and can change it, and addObject appends rows in arrival order.
	 */
	private List<Object> objects = new ArrayList<Object>();
	
	public Integer getRecordsSum() {
		return recordsSum;
	}
	
	public void setRecordsSum(Integer recordsSum) {
		this.recordsSum = recordsSum;
	}
	
	public Integer getPageNum() {
		return pageNum;
	}
	
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	
	public Integer getRecordsPerPage() {
		return recordsPerPage;
	}
	
	public void setRecordsPerPage(Integer recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}
	
	public Integer getPagesSum() {
		return pagesSum;
	}
	
	public void setPagesSum(Integer pagesSum) {
		this.pagesSum = pagesSum;
	}
	
	public Integer getRecordsFrom() {
		return recordsFrom;
	}
	
	public void setRecordsFrom(Integer recordsFrom) {
		this.recordsFrom = recordsFrom;
	}
	
	public Integer getRecordsTo() {
		return recordsTo;
	}
	
	public void setRecordsTo(Integer recordsTo) {
		this.recordsTo = recordsTo;
	}
	
	public String getSortColumn() {
		return sortColumn;
	}
	
	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}
	
	public Boolean getSortAsc() {
		return sortAsc;
	}
	
	public void setSortAsc(Boolean sortAsc) {
		this.sortAsc = sortAsc;
	}
	
	public List<Object> getObjects() {
		return objects;
	}
	
	public void addObject(Object object) {
		objects.add(object);
	}
	
}
