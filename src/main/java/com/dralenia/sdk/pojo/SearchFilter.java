/*
 * Carries search text, page, page size and sort order into the client's search and read calls; in
 * the tests each travels as text, e.g. rowsPerPage 10 as "10".
 */
package com.dralenia.sdk.pojo;

public class SearchFilter {

	private String searchCriteria;
	/**
	 * Primitive ints default to 0 when never set, while sortAsc stays null.
	 */
	private int pageNum;
	private int rowsPerPage;
	private String sortColumn;
	private Boolean sortAsc;
	
	public String getSearchCriteria() {
		return searchCriteria;
	}
	
	public void setSearchCriteria(String searchCriteria) {
		this.searchCriteria = searchCriteria;
	}
	
	public int getPageNum() {
		return pageNum;
	}
	
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	
	public int getRowsPerPage() {
		return rowsPerPage;
	}
	
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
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
	
}
