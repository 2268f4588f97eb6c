CREATE TABLE IF NOT EXISTS service_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64),
    status INT,
    status_describe VARCHAR(32),
    user_id VARCHAR(64),
    product_id BIGINT,
    product_subitem_id BIGINT,
    quantity INT,
    patient_id BIGINT,
    patient_name VARCHAR(64),
    patient_phone VARCHAR(32),
    patient_age INT,
    patient_sex INT,
    patient_id_card VARCHAR(32),
    patient_cart_no BIGINT,
    price DECIMAL(12, 2),
    package_price DECIMAL(12, 2),
    road_price DECIMAL(12, 2),
    medical_certificate VARCHAR(255),
    user_address_id INT,
    server_total_num INT,
    server_residue_num INT,
    refund_price DECIMAL(12, 2),
    same VARCHAR(64),
    create_time DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS appointment (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64),
    service_order_id BIGINT,
    doctor_id BIGINT,
    doctor_name VARCHAR(64),
    doctor_organ_id BIGINT,
    doctor_organ_name VARCHAR(128),
    doctor_dept_id BIGINT,
    doctor_dept_name VARCHAR(128),
    profession VARCHAR(64),
    doctor_head_portrait VARCHAR(255),
    status INT,
    appointment_time VARCHAR(32),
    server_begin_time VARCHAR(32),
    server_end_time VARCHAR(32),
    communicate INT,
    remark VARCHAR(255),
    create_time DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    update_time DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS cart (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    status INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS cart_item (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    cart_id VARCHAR(64),
    product_id BIGINT,
    product_subitem_id BIGINT,
    quantity INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS material_package (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64),
    app_code VARCHAR(64),
    name VARCHAR(128),
    total_price DECIMAL(12, 2),
    create_time DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    update_time DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS material_item (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    material_package_id BIGINT,
    name VARCHAR(128),
    price DECIMAL(12, 2),
    quantity INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_category (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64),
    name VARCHAR(128),
    icon VARCHAR(255),
    is_displayed_home INT,
    sequence INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64),
    product_category_id BIGINT,
    name VARCHAR(128),
    image VARCHAR(255),
    price DECIMAL(12, 2),
    is_top INT NOT NULL DEFAULT 0,
    is_marketable INT NOT NULL DEFAULT 0,
    create_time DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_subitem (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64),
    product_id BIGINT,
    material_id BIGINT,
    material_name VARCHAR(128),
    specification_id BIGINT,
    specification_name VARCHAR(128),
    specification_value_id BIGINT,
    specification_value_name VARCHAR(128),
    useful_life INT,
    service_times INT,
    price DECIMAL(12, 2),
    introduce TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS service_merchant_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    apply_id VARCHAR(64),
    merchant_seq VARCHAR(64),
    apply_key VARCHAR(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS service_pay_bill (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    status INT,
    app_code VARCHAR(64),
    organ_name VARCHAR(128),
    work_service_code VARCHAR(64),
    apply_code VARCHAR(64),
    service_code VARCHAR(128),
    pay_channel VARCHAR(32),
    trade_time VARCHAR(32),
    trade_no VARCHAR(64),
    out_trade_no VARCHAR(64),
    deal_trade_no VARCHAR(64),
    trade_status VARCHAR(32),
    order_amount DECIMAL(12, 2),
    deal_amount DECIMAL(12, 2),
    refund_no VARCHAR(64),
    out_refund_no VARCHAR(64),
    refund_time VARCHAR(32),
    refund_amount DECIMAL(12, 2),
    remark VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS specification (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS specification_value (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    specification_id BIGINT,
    name VARCHAR(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_address (
    id INT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64),
    user_id BIGINT,
    address VARCHAR(255),
    custom_address VARCHAR(255),
    latitude DOUBLE,
    longitude DOUBLE,
    is_default INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;
