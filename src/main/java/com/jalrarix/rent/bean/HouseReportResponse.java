package com.jalrarix.rent.bean;

/**
 * 房源举报
 */
public class HouseReportResponse {
}
